/*
 * Carries four template values across Android Parcels. writeToParcel emits three strings and then
 * a 0/1 int for hasNext, and the private constructor reads them back in that order. equals and
 * hashCode compare and hash the same four fields.
 */
package com.calbedex.android_sdk.network.model

import android.os.Parcel
import android.os.Parcelable

data class WidgetBaseTemplate(
    val mode: String,
    val baseWidgetJsUrl: String,
    val baseTemplateLastHash: String,
    val hasNext: Boolean
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WidgetBaseTemplate> {
            override fun createFromParcel(parcel: Parcel) = WidgetBaseTemplate(parcel)
            override fun newArray(size: Int) = arrayOfNulls<WidgetBaseTemplate?>(size)
        }
    }

    override fun describeContents() = 0

    /**
     * Order is the wire format, so adding a field means adding the matching read in the
     * constructor at the same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mode)
        parcel.writeString(baseWidgetJsUrl)
        parcel.writeString(baseTemplateLastHash)
        parcel.writeInt(if (hasNext) 1 else 0)
    }

    /**
     * Null strings become empty via orEmpty, which keeps the three text fields non-null.
     */
    private constructor(parcel: Parcel) : this(
        mode = parcel.readString().orEmpty(),
        baseWidgetJsUrl = parcel.readString().orEmpty(),
        baseTemplateLastHash = parcel.readString().orEmpty(),
        hasNext = parcel.readInt() == 1
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WidgetBaseTemplate) return false

        if (mode != other.mode) return false
        if (baseWidgetJsUrl != other.baseWidgetJsUrl) return false
        if (baseTemplateLastHash != other.baseTemplateLastHash) return false
        if (hasNext != other.hasNext) return false

        return true
    }

    /**
     * hasNext contributes Boolean's hash, so a true and a false template with otherwise equal
     * strings hash differently.
     */
    override fun hashCode(): Int {
        var result = mode.hashCode()
        result = 31 * result + baseWidgetJsUrl.hashCode()
        result = 31 * result + baseTemplateLastHash.hashCode()
        result = 31 * result + hasNext.hashCode()
        return result
    }
}
