/*
 * Reads share video content or a widget base template from a parcel, chosen by the id set at
 * construction, which also picks newArray's element type.
 */
package app.parcelable

import android.os.Parcel
import android.os.Parcelable
import com.facebook.share.model.ShareVideoContent
import com.calbedex.android_sdk.network.model.WidgetBaseTemplate

class VideoAndTemplateCreator(@JvmField val externalCreatorId: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(source: Parcel): Any {
        // Other ids read three strings, turning null into empty, then an int as a boolean.
        when (externalCreatorId) {
            0 -> return ShareVideoContent(source)
            else -> return WidgetBaseTemplate(source.readString().orEmpty(), source.readString().orEmpty(), source.readString().orEmpty(), source.readInt() != 0)
        }
    }

    override fun newArray(size: Int): Array<Any?> {
        when (externalCreatorId) {
            0 -> return arrayOfNulls<ShareVideoContent>(size) as Array<Any?>
            else -> return arrayOfNulls<WidgetBaseTemplate>(size) as Array<Any?>
        }
    }

}
