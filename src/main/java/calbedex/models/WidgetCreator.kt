/*
 * Rebuilds a Widget from a Parcel by reading every field in one fixed sequence, for Android to use
 * when unmarshalling. Each optional enum, nested configuration, the string map and the sort order
 * is preceded by an int flag, where a nonzero flag means a value follows.
 */
package calbedex.models

import android.os.Parcel
import android.os.Parcelable

import com.calbedex.android_sdk.network.model.AdsConfig
import com.calbedex.android_sdk.network.model.RemoteConfiguration
import com.calbedex.android_sdk.network.model.Widget
import com.calbedex.android_sdk.shared.WidgetExperienceType
import com.calbedex.android_sdk.shared.WidgetType

import java.util.Date

internal class WidgetCreator : Parcelable.Creator<Widget> {
    override fun createFromParcel(parcel: Parcel): Widget {
        // Parcel reads are positional, so every field, flag and count must be read in exactly the
        // order it was written, or each later field is taken from the wrong offset. Enum names go
        // through valueOf, which throws on an unknown name, and each readString()!! throws if the
        // slot held null.
        return Widget(
            id = parcel.readLong(),
            name = parcel.readString(),
            accountId = parcel.readString(),
            published = parcel.readInt() != 0,
            type = if (parcel.readInt() != 0) WidgetType.valueOf(parcel.readString()!!) else null,
            experienceType = if (parcel.readInt() != 0) WidgetExperienceType.valueOf(parcel.readString()!!) else null,
            autoplay = parcel.readInt() != 0,
            autoplayDelay = parcel.readInt(),
            arrowStyles = parcel.readString(),
            configuration = if (parcel.readInt() != 0) RemoteConfiguration.CREATOR.createFromParcel(parcel) else null,
            openLinkModalOnDesktop = parcel.readInt() != 0,
            title = parcel.readString(),
            description = parcel.readString(),
            isLive = parcel.readInt() != 0,
            isHidden = parcel.readInt() != 0,
            createdAt = parcel.readString(),
            updatedAt = parcel.readString(),
            isRootWidget = parcel.readInt() != 0,
            dateUpdatedAt = parcel.readSerializable() as Date?,
            ownerName = parcel.readString(),
            ownerEmail = parcel.readString(),
            tags = parcel.createStringArrayList(),
            additionalProps = if (parcel.readInt() != 0) {
                mutableMapOf<String, String>().apply {
                    // The entry count follows the flag, then that many key/value pairs: flag 1,
                    // count 2, then "a", "x", "b", "y" gives {a=x, b=y}. A count of 0 gives an
                    // empty map, and a repeated key keeps its later value.
                    val size = parcel.readInt()
                    for (i in 0 until size)
                        put(parcel.readString()!!, parcel.readString()!!)
                }
            } else null,
            sort_order = if (parcel.readInt() != 0) parcel.readInt() else null,
            overriddenAdsConfigurations = if (parcel.readInt() != 0) AdsConfig.CREATOR.createFromParcel(parcel) else null,
            itemIds = parcel.createStringArrayList(),
            excludedItemIds = parcel.createStringArrayList()
        )
    }

    /**
     * Returns a null-filled array of the requested length, as Parcelable.Creator requires for
     * unmarshalling arrays.
     */
    override fun newArray(size: Int): Array<Widget?> = arrayOfNulls(size)
}
