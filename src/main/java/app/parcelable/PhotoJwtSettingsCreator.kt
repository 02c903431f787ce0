/*
 * Turns a parcel into a share photo, a JWT or ad settings, chosen by the id set at construction;
 * newArray makes a matching typed array.
 */
package app.parcelable

import android.os.Parcel
import android.os.Parcelable
import com.auth0.android.jwt.JWT
import com.facebook.share.model.SharePhoto
import com.calbedex.android_sdk.network.model.AdsSettings

class PhotoJwtSettingsCreator(@JvmField val externalCreatorId: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(source: Parcel): Any {
        when (externalCreatorId) {
            0 -> return SharePhoto(source)
            // Id 1 reads one string as the token text; a null string throws.
            1 -> return JWT(source.readString()!!)
            else -> {
                // Values are read in parcel order, the constructor's parameter order.
                val firstText = source.readString()
                val secondText = source.readString()
                val thirdText = source.readString()
                // The boolean is stored as an int, and any non-zero value is true.
                val flag = source.readInt() != 0
                val firstNumber = source.readInt()
                val secondNumber = source.readInt()
                // A null in any of the three strings throws here, only after all six reads.
                return AdsSettings(firstText!!, secondText!!, thirdText!!, flag, firstNumber, secondNumber)
            }
        }
    }

    override fun newArray(size: Int): Array<Any?> {
        when (externalCreatorId) {
            0 -> return arrayOfNulls<SharePhoto>(size) as Array<Any?>
            1 -> return arrayOfNulls<JWT>(size) as Array<Any?>
            else -> return arrayOfNulls<AdsSettings>(size) as Array<Any?>
        }
    }

}
