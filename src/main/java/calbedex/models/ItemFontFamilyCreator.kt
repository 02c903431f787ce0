package calbedex.models

import android.os.Parcel
import android.os.Parcelable

import com.calbedex.android_sdk.network.model.ItemFontFamily

internal class ItemFontFamilyCreator : Parcelable.Creator<ItemFontFamily> {
    /**
     * Parcel reads are positional, so fontFamily, fontType and id must be read in the order they
     * were written.
     */
    override fun createFromParcel(parcel: Parcel): ItemFontFamily =
        ItemFontFamily(
            fontFamily = parcel.readString()!!,
            fontType = parcel.readString()!!,
            id = parcel.readString()
        )

    override fun newArray(size: Int): Array<ItemFontFamily?> = arrayOfNulls(size)
}
