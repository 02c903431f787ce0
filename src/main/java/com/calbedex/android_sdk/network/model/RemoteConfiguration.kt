/*
 * Holds display settings for a widget, its items, its header and a modal, and flattens them into
 * an Android Parcel so they can be passed between components. writeToParcel writes the fields in
 * constructor order, and CREATOR reads them back in that same order. Strings go through
 * writeString, which accepts null, so nullable strings need no extra marker. Booleans are written
 * as ints. Each optional ItemFontFamily is written as a presence int followed by that object's own
 * parcel output.
 */
package com.calbedex.android_sdk.network.model

import android.os.Parcel
import android.os.Parcelable
import app.parcelable.PhotoContentAndRemoteConfigCreator
import kotlinx.parcelize.parcelableCreator

/**
 * Colors, alignments, positions and labels are kept as raw nullable strings and sizes as plain
 * ints, so nothing here checks or converts their values. Being a data class, equality and copy
 * cover every constructor value.
 */
data class RemoteConfiguration(
    val widgetBackgroundColor: String?,
    val itemImageHeight: Int,
    val itemImageWidth: Int,
    val itemRadius: Int,
    val itemRadiusUnit: String?,
    val itemFontFamily: ItemFontFamily?,
    val itemFontSize: Int,
    val itemColor: String?,
    val itemTextAlign: String?,
    val itemTitleShow: Boolean,
    val itemBorderWidth: Int,
    val itemBorderColor: String?,
    val itemBorderPadding: Int,
    val itemOverlayColor: String?,
    val itemOverlayOpacity: Int,
    val itemMarkAsSeen: Boolean,
    val itemSeenOpacity: Int,
    val itemSeenBorderColor: String?,
    val itemSeenBorderWidth: Int,
    val itemLiveLabel: String?,
    val itemLiveBackground: String?,
    val itemLiveColor: String?,
    val itemLiveLabelSize: Int,
    val itemLiveBorderWidth: Int,
    val itemLiveBorderColor: String?,
    val itemLiveLabelPosition: String?,
    val itemNewLabelPosition: String?,
    val itemNewLabelShow: Boolean,
    val itemNewLabel: String?,
    val itemNewBackground: String?,
    val itemNewColor: String?,
    val itemNewLabelSize: Int,
    val borderRadius: Int,
    val borderWidth: Int,
    val borderColor: String?,
    val titleColor: String?,
    val titleSize: Int,
    val titleFont: ItemFontFamily?,
    val verticalSpacing: Int,
    val horizontalSpacing: Int,
    val headerBorderSize: Int,
    val headerBorderColor: String?,
    val headerAlign: String?,
    val itemsGap: Int,
    //-----------------Modal Customization--------------
    val modalBackground: String?,
    val modalBtnWidth: Int,
    val modalBtnHeight: Int,
    val modalButtonBackground: String?,
    val modalButtonFill: String?,
    val itemLiveLabelFont: ItemFontFamily?,
    val itemNewLabelFont: ItemFontFamily?
): Parcelable {

    // Every write here must match a read in CREATOR at the same position and of the same type. The
    // flags are passed on unchanged to each nested font write.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(widgetBackgroundColor)
        out.writeInt(itemImageHeight)
        out.writeInt(itemImageWidth)
        out.writeInt(itemRadius)
        out.writeString(itemRadiusUnit)
        // Writes a marker of 0 for null, or 1 followed by the font's own fields. For example, a
        // null itemFontFamily adds a single 0, so the next value read is itemFontSize.
        if (itemFontFamily == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            itemFontFamily.writeToParcel(out, flags)
        }
        out.writeInt(itemFontSize)
        out.writeString(itemColor)
        out.writeString(itemTextAlign)
        // Written as 1 or 0. The reader treats any non-zero int as true.
        out.writeInt(if (itemTitleShow) 1 else 0)
        out.writeInt(itemBorderWidth)
        out.writeString(itemBorderColor)
        out.writeInt(itemBorderPadding)
        out.writeString(itemOverlayColor)
        out.writeInt(itemOverlayOpacity)
        out.writeInt(if (itemMarkAsSeen) 1 else 0)
        out.writeInt(itemSeenOpacity)
        out.writeString(itemSeenBorderColor)
        out.writeInt(itemSeenBorderWidth)
        out.writeString(itemLiveLabel)
        out.writeString(itemLiveBackground)
        out.writeString(itemLiveColor)
        out.writeInt(itemLiveLabelSize)
        out.writeInt(itemLiveBorderWidth)
        out.writeString(itemLiveBorderColor)
        out.writeString(itemLiveLabelPosition)
        out.writeString(itemNewLabelPosition)
        out.writeInt(if (itemNewLabelShow) 1 else 0)
        out.writeString(itemNewLabel)
        out.writeString(itemNewBackground)
        out.writeString(itemNewColor)
        out.writeInt(itemNewLabelSize)
        out.writeInt(borderRadius)
        out.writeInt(borderWidth)
        out.writeString(borderColor)
        out.writeString(titleColor)
        out.writeInt(titleSize)
        // Same presence-marker scheme as itemFontFamily. This marker sits after titleSize and
        // before verticalSpacing in both write and read.
        if (titleFont == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            titleFont.writeToParcel(out, flags)
        }
        out.writeInt(verticalSpacing)
        out.writeInt(horizontalSpacing)
        out.writeInt(headerBorderSize)
        out.writeString(headerBorderColor)
        out.writeString(headerAlign)
        out.writeInt(itemsGap)
        // The modal values come right after itemsGap, in the same order the constructor declares
        // them.
        out.writeString(modalBackground)
        out.writeInt(modalBtnWidth)
        out.writeInt(modalBtnHeight)
        out.writeString(modalButtonBackground)
        out.writeString(modalButtonFill)
        // The two label fonts are written last. When both are null, the parcel for this object
        // ends with two 0 ints.
        if (itemLiveLabelFont == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            itemLiveLabelFont.writeToParcel(out, flags)
        }
        if (itemNewLabelFont == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            itemNewLabelFont.writeToParcel(out, flags)
        }
    }

    // Returns 0, so these contents declare no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RemoteConfiguration> = object : Parcelable.Creator<RemoteConfiguration> {
            // Reads the fields in the order the constructor takes them. Each optional
            // ItemFontFamily is preceded by an int where zero means null and skips the nested
            // read. Booleans are ints, with non-zero meaning true. Adding, removing or moving one
            // read shifts every later field.
            override fun createFromParcel(source: Parcel) = RemoteConfiguration(
                source.readString(), source.readInt(), source.readInt(), source.readInt(), source.readString(), if (source.readInt() == 0) null else parcelableCreator<ItemFontFamily>().createFromParcel(source), source.readInt(), source.readString(), source.readString(), source.readInt() != 0, source.readInt(), source.readString(), source.readInt(), source.readString(), source.readInt(), source.readInt() != 0, source.readInt(), source.readString(), source.readInt(), source.readString(), source.readString(), source.readString(), source.readInt(), source.readInt(), source.readString(), source.readString(), source.readString(), source.readInt() != 0, source.readString(), source.readString(), source.readString(), source.readInt(), source.readInt(), source.readInt(), source.readString(), source.readString(), source.readInt(), if (source.readInt() == 0) null else parcelableCreator<ItemFontFamily>().createFromParcel(source), source.readInt(), source.readInt(), source.readInt(), source.readString(), source.readString(), source.readInt(), source.readString(), source.readInt(), source.readInt(), source.readString(), source.readString(), if (source.readInt() == 0) null else parcelableCreator<ItemFontFamily>().createFromParcel(source), if (source.readInt() == 0) null else parcelableCreator<ItemFontFamily>().createFromParcel(source)
            )

            // Returns an array of the requested size filled with nulls, for the framework to fill
            // when it reads arrays of this type.
            override fun newArray(size: Int) = arrayOfNulls<RemoteConfiguration?>(size)
        }
    }
}
