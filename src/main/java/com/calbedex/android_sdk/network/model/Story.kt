/*
 * Holds one story's data and carries it across Android Parcels by hand. writeToParcel and the
 * private Parcel constructor form a pair: both handle the fields in the same fixed order, with
 * booleans as 0/1 ints, dates as Serializable, and nullable non-string values behind a presence
 * flag. CREATOR is the entry point Android uses to rebuild a Story. equals and hashCode cover the
 * same field set, so a parcelled copy compares equal to its source.
 */
package com.calbedex.android_sdk.network.model

import android.os.Parcel
import android.os.Parcelable
import com.calbedex.android_sdk.shared.StoryType
import java.util.Date

data class Story(
    val id: Long,
    val handle: String,
    val name: String,
    val tags: List<String>,
    val contentType: String,
    val url: String,
    val live: Boolean,
    val originalPoster: String?,
    val resizedPoster: String?,
    val thumbnail: String?,
    val posterPortrait: String?,
    val posterLandscape: String?,
    val posterSquare: String?,
    val content: String?,
    val deeplink: String?,
    val published: Boolean,
    val publishedAt: Date?,
    val updatedAt: Date?,
    var storyType: StoryType?,
    val position: Int?,
    val totalDuration: Double?,
    val posterVideo: String?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Story> {
            override fun createFromParcel(parcel: Parcel) = Story(parcel)
            override fun newArray(size: Int) = arrayOfNulls<Story?>(size)
        }
    }

    override fun describeContents() = 0

    /**
     * Any change to the order or types written here must be mirrored in the Parcel constructor.
     * Parcel carries no field names, so a single shifted read corrupts every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(handle)
        parcel.writeString(name)
        parcel.writeStringList(tags)
        parcel.writeString(contentType)
        parcel.writeString(url)
        parcel.writeInt(if (live) 1 else 0)
        parcel.writeString(originalPoster)
        parcel.writeString(resizedPoster)
        parcel.writeString(thumbnail)
        parcel.writeString(posterPortrait)
        parcel.writeString(posterLandscape)
        parcel.writeString(posterSquare)
        parcel.writeString(content)
        parcel.writeString(deeplink)
        parcel.writeInt(if (published) 1 else 0)
        parcel.writeSerializable(publishedAt)
        parcel.writeSerializable(updatedAt)
        // Nullable non-string values are written as a flag followed by the value: a null storyType
        // writes just 0, otherwise 1 and then the enum constant's name.
        storyType?.also {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: parcel.writeInt(0)
        // For example, position = 5 writes the ints 1 and 5, while a null position writes a single
        // 0.
        position?.also {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        totalDuration?.also {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(posterVideo)
    }

    /**
     * Reads back in exactly the order writeToParcel wrote. Null strings for handle, name,
     * contentType and url become empty strings via orEmpty, and a serialized value that is not a
     * Date becomes null.
     */
    private constructor(parcel: Parcel) : this(
        id = parcel.readLong(),
        handle = parcel.readString().orEmpty(),
        name = parcel.readString().orEmpty(),
        tags = ArrayList<String>().apply {
            parcel.readStringList(this)
        },
        contentType = parcel.readString().orEmpty(),
        url = parcel.readString().orEmpty(),
        live = parcel.readInt() == 1,
        originalPoster = parcel.readString(),
        resizedPoster = parcel.readString(),
        thumbnail = parcel.readString(),
        posterPortrait = parcel.readString(),
        posterLandscape = parcel.readString(),
        posterSquare = parcel.readString(),
        content = parcel.readString(),
        deeplink = parcel.readString(),
        published = parcel.readInt() == 1,
        publishedAt = parcel.readSerializable() as? Date,
        updatedAt = parcel.readSerializable() as? Date,
        storyType = if (parcel.readInt() == 1) {
            // valueOf throws IllegalArgumentException if the parcelled name is not a current
            // StoryType constant.
            StoryType.valueOf(parcel.readString()!!)
        } else {
            null
        },
        position = if (parcel.readInt() == 1) {
            parcel.readInt()
        } else {
            null
        },
        totalDuration = if (parcel.readInt() == 1) {
            parcel.readDouble()
        } else {
            null
        },
        posterVideo = parcel.readString(),
    )

    /**
     * Compares the same fields, in the same way, as a generated data-class equals would; because
     * storyType is mutable, equality can change after construction.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Story) return false

        if (id != other.id) return false
        if (handle != other.handle) return false
        if (name != other.name) return false
        if (tags != other.tags) return false
        if (contentType != other.contentType) return false
        if (url != other.url) return false
        if (live != other.live) return false
        if (originalPoster != other.originalPoster) return false
        if (resizedPoster != other.resizedPoster) return false
        if (thumbnail != other.thumbnail) return false
        if (posterPortrait != other.posterPortrait) return false
        if (posterLandscape != other.posterLandscape) return false
        if (posterSquare != other.posterSquare) return false
        if (content != other.content) return false
        if (deeplink != other.deeplink) return false
        if (published != other.published) return false
        if (publishedAt != other.publishedAt) return false
        if (updatedAt != other.updatedAt) return false
        if (storyType != other.storyType) return false
        if (position != other.position) return false
        // Boxed comparison so NaN equals NaN, as Double.equals does
        if ((totalDuration as Any?) != other.totalDuration) return false
        if (posterVideo != other.posterVideo) return false

        return true
    }

    /**
     * Combines every field compared in equals with the 31-multiplier scheme, with nulls
     * contributing 0. Because storyType is a var, changing it on a Story held as a HashMap key or
     * in a HashSet leaves it under its old hash.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + handle.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + tags.hashCode()
        result = 31 * result + contentType.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + live.hashCode()
        result = 31 * result + (originalPoster?.hashCode() ?: 0)
        result = 31 * result + (resizedPoster?.hashCode() ?: 0)
        result = 31 * result + (thumbnail?.hashCode() ?: 0)
        result = 31 * result + (posterPortrait?.hashCode() ?: 0)
        result = 31 * result + (posterLandscape?.hashCode() ?: 0)
        result = 31 * result + (posterSquare?.hashCode() ?: 0)
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (deeplink?.hashCode() ?: 0)
        result = 31 * result + published.hashCode()
        result = 31 * result + (publishedAt?.hashCode() ?: 0)
        result = 31 * result + (updatedAt?.hashCode() ?: 0)
        result = 31 * result + (storyType?.hashCode() ?: 0)
        result = 31 * result + (position?.hashCode() ?: 0)
        // Double.hashCode matches the boxed equals above, so two NaN durations produce the same
        // hash.
        result = 31 * result + (totalDuration?.hashCode() ?: 0)
        result = 31 * result + (posterVideo?.hashCode() ?: 0)
        return result
    }
}
