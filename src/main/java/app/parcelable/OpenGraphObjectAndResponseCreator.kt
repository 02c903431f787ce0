/*
 * Rebuilds a share open-graph object or an ad response from a parcel, chosen by the id given at
 * construction, which also picks newArray's element type.
 */
package app.parcelable

import android.os.Parcel
import android.os.Parcelable
import com.facebook.share.model.ShareOpenGraphObject
import com.calbedex.android_sdk.network.model.AdsResponse
import com.calbedex.android_sdk.network.model.Story

class OpenGraphObjectAndResponseCreator(@JvmField val externalCreatorId: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(source: Parcel): Any {
        // For ids other than 0, a leading 0 int means a null story list; otherwise a count
        // follows, then that many stories.
        when (externalCreatorId) {
            0 -> return ShareOpenGraphObject(source)
            else -> return AdsResponse(if (source.readInt() == 0) null else source.readInt().let { count -> ArrayList<Story>(count).apply { repeat(count) { add(Story.CREATOR.createFromParcel(source)) } } })
        }
    }

    override fun newArray(size: Int): Array<Any?> {
        when (externalCreatorId) {
            0 -> return arrayOfNulls<ShareOpenGraphObject>(size) as Array<Any?>
            else -> return arrayOfNulls<AdsResponse>(size) as Array<Any?>
        }
    }

}
