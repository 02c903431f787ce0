/*
 * Reads either share photo content or a remote configuration from a parcel, chosen by the
 * construction-time id; newArray picks its element type by the same id.
 */
package app.parcelable

import android.os.Parcel
import android.os.Parcelable
import com.facebook.share.model.SharePhotoContent
import com.calbedex.android_sdk.network.model.ItemFontFamily
import calbedex.models.ItemFontFamilyCreator
import com.calbedex.android_sdk.network.model.RemoteConfiguration

class PhotoContentAndRemoteConfigCreator(@JvmField val externalCreatorId: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(source: Parcel): Any {
        // For ids other than 0, the configuration's arguments are read strictly in constructor
        // order, so the writer must emit them in that same order. Booleans arrive as ints, where
        // non-zero means true. Each of the four nullable font-family fields is preceded by an int
        // flag: 0 means null, and anything else means a font family follows, read by a fresh
        // creator. Strings are passed on as read, nulls included.
        when (externalCreatorId) {
            0 -> return SharePhotoContent(source)
            else -> return RemoteConfiguration(
                source.readString(), source.readInt(), source.readInt(), source.readInt(), source.readString(), if (source.readInt() == 0) null else ItemFontFamilyCreator().createFromParcel(source), source.readInt(), source.readString(), source.readString(), source.readInt() != 0, source.readInt(), source.readString(), source.readInt(), source.readString(), source.readInt(), source.readInt() != 0, source.readInt(), source.readString(), source.readInt(), source.readString(), source.readString(), source.readString(), source.readInt(), source.readInt(), source.readString(), source.readString(), source.readString(), source.readInt() != 0, source.readString(), source.readString(), source.readString(), source.readInt(), source.readInt(), source.readInt(), source.readString(), source.readString(), source.readInt(), if (source.readInt() == 0) null else ItemFontFamilyCreator().createFromParcel(source), source.readInt(), source.readInt(), source.readInt(), source.readString(), source.readString(), source.readInt(), source.readString(), source.readInt(), source.readInt(), source.readString(), source.readString(), if (source.readInt() == 0) null else ItemFontFamilyCreator().createFromParcel(source), if (source.readInt() == 0) null else ItemFontFamilyCreator().createFromParcel(source)
            )
        }
    }

    override fun newArray(size: Int): Array<Any?> {
        when (externalCreatorId) {
            0 -> return arrayOfNulls<SharePhotoContent>(size) as Array<Any?>
            else -> return arrayOfNulls<RemoteConfiguration>(size) as Array<Any?>
        }
    }

}
