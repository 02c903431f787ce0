/*
 * Carries one ad's fields between Android components as a Parcelable, with value equality like a
 * data class. writeToParcel and CREATOR must handle the same ten fields in the same order, or
 * every later field reads shifted. A round trip yields an equal ad.
 */
package com.calbedex.android_sdk.db.relation

import android.os.Parcel
import android.os.Parcelable
import com.calbedex.android_sdk.shared.AdCreativeType

class CyteZoAd(
    val id: Long,
    val advertiserName: String,
    val creativeType: AdCreativeType,
    val videoURL: String?,
    val imageURL: String?,
    val trackingURL: String?,
    val clickURL: String,
    val clickThroughCTA: String,
    val fullScreenCTA: Boolean,
    val adDuration: Double
) : Parcelable {

    /**
     * Zero, because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CyteZoAd) return false
        if (id != other.id) return false
        if (advertiserName != other.advertiserName) return false
        if (creativeType != other.creativeType) return false
        if (videoURL != other.videoURL) return false
        if (imageURL != other.imageURL) return false
        if (trackingURL != other.trackingURL) return false
        if (clickURL != other.clickURL) return false
        if (clickThroughCTA != other.clickThroughCTA) return false
        if (fullScreenCTA != other.fullScreenCTA) return false
        // compareTo treats NaN as equal to itself and 0.0 as different from -0.0, matching
        // Double.hashCode below.
        if (adDuration.compareTo(other.adDuration) != 0) return false
        return true
    }

    override fun hashCode(): Int {
        // A 31-multiplier fold over the fields equals compares, where a null string adds 0. For
        // example, id 1 and advertiserName "A" give 31 * 1 + 65 = 96 after two steps.
        var result = id.hashCode()
        result = 31 * result + advertiserName.hashCode()
        result = 31 * result + creativeType.hashCode()
        result = 31 * result + (videoURL?.hashCode() ?: 0)
        result = 31 * result + (imageURL?.hashCode() ?: 0)
        result = 31 * result + (trackingURL?.hashCode() ?: 0)
        result = 31 * result + clickURL.hashCode()
        result = 31 * result + clickThroughCTA.hashCode()
        result = 31 * result + fullScreenCTA.hashCode()
        result = 31 * result + adDuration.hashCode()
        return result
    }

    override fun toString(): String {
        return "CyteZoAd(id=$id, advertiserName=$advertiserName, creativeType=$creativeType, videoURL=$videoURL, imageURL=$imageURL, trackingURL=$trackingURL, clickURL=$clickURL, clickThroughCTA=$clickThroughCTA, fullScreenCTA=$fullScreenCTA, adDuration=$adDuration)"
    }

    /**
     * writes the properties of the object to the given Parcel
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(advertiserName)
        // The enum travels by name, so valueOf on read throws if no constant has that name.
        out.writeString(creativeType.name)
        out.writeString(videoURL)
        out.writeString(imageURL)
        out.writeString(trackingURL)
        out.writeString(clickURL)
        out.writeString(clickThroughCTA)
        // Written as 1 or 0, and reading treats only 1 as true.
        out.writeInt(if (fullScreenCTA) 1 else 0)
        out.writeDouble(adDuration)
    }

    /**
     * Creator that rebuilds the ad from a Parcel.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CyteZoAd> = object : Parcelable.Creator<CyteZoAd> {
            // Reads follow writeToParcel's order: nullable URLs keep null, orEmpty turns a null
            // required string into empty, and a null type name throws at !!.
            override fun createFromParcel(source: Parcel) = CyteZoAd(
                source.readLong(), source.readString().orEmpty(), AdCreativeType.valueOf(source.readString()!!),
                source.readString(), source.readString(), source.readString(), source.readString().orEmpty(),
                source.readString().orEmpty(), source.readInt() == 1, source.readDouble()
            )

            // Returns an array of the requested size with every slot null.
            override fun newArray(size: Int) = arrayOfNulls<CyteZoAd?>(size)
        }
    }
}
