/*
 * Holds a widget's configuration and moves it through Android Parcels with a hand-written
 * writeToParcel and a matching private constructor that must read fields in the identical order.
 * Booleans travel as 0/1 ints, enums by constant name and the date as Serializable. Nullable
 * values that lack their own null encoding sit behind a 1/0 presence flag. Nested
 * RemoteConfiguration and AdsConfig objects are written inline through their own writeToParcel and
 * rebuilt through their creators, so their formats become part of this one. equals and hashCode
 * cover all fields so parcelled copies can be compared.
 */
package com.calbedex.android_sdk.network.model

import android.os.Parcel
import android.os.Parcelable
import com.calbedex.android_sdk.shared.WidgetExperienceType
import com.calbedex.android_sdk.shared.WidgetType
import java.util.ArrayList
import java.util.Date
import kotlinx.parcelize.parcelableCreator

data class Widget(
    val id: Long,
    val name: String,
    val accountId: String,
    val published: Boolean,
    val type: WidgetType?,
    val experienceType: WidgetExperienceType?,
    val autoplay: Boolean,
    val autoplayDelay: Int,
    val arrowStyle: String?,
    val configuration: RemoteConfiguration?,
    val showTitle: Boolean,
    val widgetTitle: String?,
    val planName: String?,
    val openLinksInModal: Boolean,
    val openLinksInModalDesktop: Boolean,
    val backgroundColor: String?,
    val defaultDirection: String?,
    val skipBookend: Boolean,
    val updatedAt: Date?,
    val itemEffect: String?,
    val textPosition: String?,
    val additionalProps: ArrayList<String>,
    val altCdnUrls: Map<String, String>?,
    val gridColumnsCount: Int?,
    val adsConfig: AdsConfig?,
    val additionalPropsMobile: List<String>?,
    val serverTags: List<String>
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Widget> {
            override fun createFromParcel(parcel: Parcel) = Widget(parcel)
            override fun newArray(size: Int) = arrayOfNulls<Widget?>(size)
        }
    }

    override fun describeContents() = 0

    /**
     * Write order is the wire format. Parcel stores no field names, so every write here must line
     * up with the read at the same position in the constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(accountId)
        parcel.writeInt(if (published) 1 else 0)
        // A null type writes only 0; a set type writes 1 and then its enum name, which the
        // constructor decodes with valueOf.
        type?.also {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: parcel.writeInt(0)
        experienceType?.also {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: parcel.writeInt(0)
        parcel.writeInt(if (autoplay) 1 else 0)
        parcel.writeInt(autoplayDelay)
        parcel.writeString(arrowStyle)
        // The nested configuration is written inline after its flag. RemoteConfiguration.CREATOR
        // must consume exactly what its writeToParcel produced, or every read that follows is
        // misaligned.
        configuration?.also {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeInt(if (showTitle) 1 else 0)
        parcel.writeString(widgetTitle)
        parcel.writeString(planName)
        parcel.writeInt(if (openLinksInModal) 1 else 0)
        parcel.writeInt(if (openLinksInModalDesktop) 1 else 0)
        parcel.writeString(backgroundColor)
        parcel.writeString(defaultDirection)
        parcel.writeInt(if (skipBookend) 1 else 0)
        // The Date goes through Serializable; on read, anything that is not a Date becomes null
        // through the as? cast.
        parcel.writeSerializable(updatedAt)
        parcel.writeString(itemEffect)
        parcel.writeString(textPosition)
        parcel.writeStringList(additionalProps)
        // Maps are encoded as a flag, an entry count, then alternating keys and values; for
        // example {a=x, b=y} writes 1, 2, a, x, b, y.
        altCdnUrls?.also {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { (key, value) ->
                parcel.writeString(key)
                parcel.writeString(value)
            }
        } ?: parcel.writeInt(0)
        gridColumnsCount?.also {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        // Written with AdsConfig's own writeToParcel and read back with parcelableCreator, which
        // fetches AdsConfig's CREATOR, so the two must agree on layout.
        adsConfig?.also {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeStringList(additionalPropsMobile)
        parcel.writeStringList(serverTags)
    }

    /**
     * Mirrors writeToParcel field for field; null strings for name and accountId become empty
     * strings through orEmpty.
     */
    private constructor(parcel: Parcel) : this(
        id = parcel.readLong(),
        name = parcel.readString().orEmpty(),
        accountId = parcel.readString().orEmpty(),
        published = parcel.readInt() == 1,
        type = if (parcel.readInt() == 1) {
            // valueOf throws IllegalArgumentException if the stored name no longer matches a
            // WidgetType constant; the same applies to experienceType below.
            WidgetType.valueOf(parcel.readString()!!)
        } else null,
        experienceType = if (parcel.readInt() == 1) {
            WidgetExperienceType.valueOf(parcel.readString()!!)
        } else null,
        autoplay = parcel.readInt() == 1,
        autoplayDelay = parcel.readInt(),
        arrowStyle = parcel.readString(),
        configuration = if (parcel.readInt() == 1) {
            RemoteConfiguration.CREATOR.createFromParcel(parcel)
        } else null,
        showTitle = parcel.readInt() == 1,
        widgetTitle = parcel.readString(),
        planName = parcel.readString(),
        openLinksInModal = parcel.readInt() == 1,
        openLinksInModalDesktop = parcel.readInt() == 1,
        backgroundColor = parcel.readString(),
        defaultDirection = parcel.readString(),
        skipBookend = parcel.readInt() == 1,
        updatedAt = parcel.readSerializable() as? Date,
        itemEffect = parcel.readString(),
        textPosition = parcel.readString(),
        additionalProps = ArrayList<String>().apply {
            parcel.readStringList(this)
        },
        altCdnUrls = if (parcel.readInt() == 1) {
            // Rebuilds the map as a HashMap, reading the count first and then one key and one
            // value per entry. Null keys or values become empty strings, so two null keys land on
            // the same empty key and the later value wins.
            HashMap<String, String>().apply {
                repeat(parcel.readInt()) {
                    this[parcel.readString().orEmpty()] = parcel.readString().orEmpty()
                }
            }
        } else {
            null
        },
        gridColumnsCount = if (parcel.readInt() == 1) {
            parcel.readInt()
        } else {
            null
        },
        adsConfig = if (parcel.readInt() == 1) {
            // Reads AdsConfig inline from the current position; its presence flag has already been
            // consumed by the condition above.
            parcelableCreator<AdsConfig>().createFromParcel(parcel)
        } else {
            null
        },
        additionalPropsMobile = arrayListOf<String>().apply {
            parcel.readStringList(this)
        },
        serverTags = arrayListOf<String>().apply {
            parcel.readStringList(this)
        }
    )

    /**
     * Compares every property field by field. Map and list fields compare by content, so a HashMap
     * read back in a different iteration order still equals the original.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Widget) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (accountId != other.accountId) return false
        if (published != other.published) return false
        if (type != other.type) return false
        if (experienceType != other.experienceType) return false
        if (autoplay != other.autoplay) return false
        if (autoplayDelay != other.autoplayDelay) return false
        if (arrowStyle != other.arrowStyle) return false
        if (configuration != other.configuration) return false
        if (showTitle != other.showTitle) return false
        if (widgetTitle != other.widgetTitle) return false
        if (planName != other.planName) return false
        if (openLinksInModal != other.openLinksInModal) return false
        if (openLinksInModalDesktop != other.openLinksInModalDesktop) return false
        if (backgroundColor != other.backgroundColor) return false
        if (defaultDirection != other.defaultDirection) return false
        if (skipBookend != other.skipBookend) return false
        if (updatedAt != other.updatedAt) return false
        if (itemEffect != other.itemEffect) return false
        if (textPosition != other.textPosition) return false
        if (additionalProps != other.additionalProps) return false
        if (altCdnUrls != other.altCdnUrls) return false
        if (gridColumnsCount != other.gridColumnsCount) return false
        if (adsConfig != other.adsConfig) return false
        if (additionalPropsMobile != other.additionalPropsMobile) return false
        if (serverTags != other.serverTags) return false

        return true
    }

    /**
     * Folds every field used by equals into a 31-based polynomial, with nulls contributing 0, so
     * equal widgets hash equally.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + accountId.hashCode()
        result = 31 * result + published.hashCode()
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (experienceType?.hashCode() ?: 0)
        result = 31 * result + autoplay.hashCode()
        // An Int is its own hash, so autoplayDelay is added directly; for example, a running
        // result of 10 with autoplayDelay 3 becomes 31*10+3 = 313.
        result = 31 * result + autoplayDelay
        result = 31 * result + (arrowStyle?.hashCode() ?: 0)
        result = 31 * result + (configuration?.hashCode() ?: 0)
        result = 31 * result + showTitle.hashCode()
        result = 31 * result + (widgetTitle?.hashCode() ?: 0)
        result = 31 * result + (planName?.hashCode() ?: 0)
        result = 31 * result + openLinksInModal.hashCode()
        result = 31 * result + openLinksInModalDesktop.hashCode()
        result = 31 * result + (backgroundColor?.hashCode() ?: 0)
        result = 31 * result + (defaultDirection?.hashCode() ?: 0)
        result = 31 * result + skipBookend.hashCode()
        result = 31 * result + (updatedAt?.hashCode() ?: 0)
        result = 31 * result + (itemEffect?.hashCode() ?: 0)
        result = 31 * result + (textPosition?.hashCode() ?: 0)
        result = 31 * result + additionalProps.hashCode()
        result = 31 * result + (altCdnUrls?.hashCode() ?: 0)
        result = 31 * result + (gridColumnsCount?.hashCode() ?: 0)
        result = 31 * result + (adsConfig?.hashCode() ?: 0)
        result = 31 * result + (additionalPropsMobile?.hashCode() ?: 0)
        result = 31 * result + serverTags.hashCode()
        return result
    }
}
