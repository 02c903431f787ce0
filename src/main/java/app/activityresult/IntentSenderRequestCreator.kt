/*
 * Rebuilds an IntentSenderRequest from a Parcel. It reads the sender, an optional fill-in intent,
 * the flags mask and the flags values in that order. The reads must match the order in which the
 * fields were written.
 */
package app.activityresult

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable
import androidx.activity.result.IntentSenderRequest

class IntentSenderRequestCreator : Parcelable.Creator<IntentSenderRequest> {

    override fun createFromParcel(inParcel: Parcel): IntentSenderRequest {
        // The sender is required; the non-null assertion throws if the parcel holds null there.
        val intentSender: IntentSender = inParcel.readParcelable(IntentSender::class.java.classLoader)!!
        val fillInIntent: Intent? = inParcel.readParcelable(Intent::class.java.classLoader)
        val flagsMask = inParcel.readInt()
        val flagsValues = inParcel.readInt()
        // setFlags takes the values first and the mask second, the reverse of the order they are
        // read in.
        return IntentSenderRequest.Builder(intentSender)
            .setFillInIntent(fillInIntent)
            .setFlags(flagsValues, flagsMask)
            .build()
    }

    override fun newArray(size: Int): Array<IntentSenderRequest?> = arrayOfNulls(size)
}
