/*
 * Builds either share open-graph content or an ad unit path from a parcel, chosen by the id fixed
 * at construction, which also picks newArray's element type.
 */
package app.parcelable

import android.os.Parcel
import android.os.Parcelable
import com.facebook.share.model.ShareOpenGraphContent
import com.calbedex.android_sdk.network.model.AdsConfigUnitPath

class OpenGraphAndUnitPathCreator(@JvmField val externalCreatorId: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(source: Parcel): Any {
        // Id 0 hands the whole parcel to the share class; every other id reads one string, and a
        // null string there throws.
        when (externalCreatorId) {
            0 -> return ShareOpenGraphContent(source)
            else -> return AdsConfigUnitPath(source.readString()!!)
        }
    }

    override fun newArray(size: Int): Array<Any?> {
        when (externalCreatorId) {
            0 -> return arrayOfNulls<ShareOpenGraphContent>(size) as Array<Any?>
            else -> return arrayOfNulls<AdsConfigUnitPath>(size) as Array<Any?>
        }
    }

}
