/*
 * Bundles an optional widget, an optional list of stories and an optional base template, and
 * parcels them in that fixed order. Each part is preceded by a presence marker. The list also
 * carries its size, so the reader knows how many stories follow.
 */
package com.calbedex.android_sdk.network.model

import android.os.Parcel
import android.os.Parcelable
import app.parcelable.StoryContentAndResponseCreator

data class StoriesResponse (
    val widget: Widget?,
    val stories: ArrayList<Story>?,
    val widgetBaseTemplate: WidgetBaseTemplate?
) : Parcelable {

    /**
     * The write order must match the three reads in CREATOR: widget, then stories, then template.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (widget == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            widget.writeToParcel(out, flags)
        }
        if (stories == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The count follows the marker. An empty list writes 1 then 0, which differs from
            // null's single 0. Two stories write 1, 2, then each story in turn.
            out.writeInt(stories.size)
            for (s in stories)
                s.writeToParcel(out, flags)
        }
        if (widgetBaseTemplate == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            widgetBaseTemplate.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoriesResponse> = object : Parcelable.Creator<StoriesResponse> {
            // Reads three optional parts in order: widget, story list, template. Each starts with
            // an int marker where zero means null. A present story list is then followed by its
            // count and that many stories.
            override fun createFromParcel(source: Parcel) = StoriesResponse(if (source.readInt() == 0) null else Widget.CREATOR.createFromParcel(source), if (source.readInt() == 0) null else source.readInt().let { count -> ArrayList<Story>(count).apply { repeat(count) { add(Story.CREATOR.createFromParcel(source)) } } }, if (source.readInt() != 0) WidgetBaseTemplate.CREATOR.createFromParcel(source) else null)

            // Returns a null-filled array of the given size.
            override fun newArray(size: Int) = arrayOfNulls<StoriesResponse?>(size)
        }
    }
}
