package calbedex.models

import android.os.Parcel
import android.os.Parcelable

import com.calbedex.android_sdk.network.model.ItemFontFamily

internal class ItemFontFamilyCreator : Parcelable.Creator<ItemFontFamily> {
    /**
     * Parcel reads are positional, so src, weight and style must be read in the order they were
     * written.
     */
    override fun createFromParcel(parcel: Parcel): ItemFontFamily =
        ItemFontFamily(
            src = parcel.readString(),
            weight = parcel.readString(),
            style = parcel.readString()
        )

    override fun newArray(size: Int): Array<ItemFontFamily?> = arrayOfNulls(size)
}
