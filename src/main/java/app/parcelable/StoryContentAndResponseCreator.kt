/*
 * Rebuilds share story content or a stories response from a parcel, chosen by the id given at
 * construction, which also sets newArray's element type.
 */
package app.parcelable

import android.os.Parcel
import android.os.Parcelable
import com.facebook.share.model.ShareStoryContent
import com.calbedex.android_sdk.network.model.StoriesResponse
import com.calbedex.android_sdk.network.model.Story
import com.calbedex.android_sdk.network.model.Widget
import com.calbedex.android_sdk.network.model.WidgetBaseTemplate

class StoryContentAndResponseCreator(@JvmField val externalCreatorId: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(source: Parcel): Any {
        // For other ids, three nullable parts are read in order, each behind an int flag where 0
        // means null: a widget, a story list given as a count then its items, and a base template.
        when (externalCreatorId) {
            0 -> return ShareStoryContent(source)
            else -> return StoriesResponse(if (source.readInt() == 0) null else Widget.CREATOR.createFromParcel(source), if (source.readInt() == 0) null else source.readInt().let { count -> ArrayList<Story>(count).apply { repeat(count) { add(Story.CREATOR.createFromParcel(source)) } } }, if (source.readInt() != 0) WidgetBaseTemplate.CREATOR.createFromParcel(source) else null)
        }
    }

    override fun newArray(size: Int): Array<Any?> {
        when (externalCreatorId) {
            0 -> return arrayOfNulls<ShareStoryContent>(size) as Array<Any?>
            else -> return arrayOfNulls<StoriesResponse>(size) as Array<Any?>
        }
    }

}
