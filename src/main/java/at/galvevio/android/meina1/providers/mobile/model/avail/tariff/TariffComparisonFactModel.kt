/*
 * Holds the fatText and optional regularText of one tariff comparison fact and flattens both into
 * a Parcel, with reading delegated to the TariffComparisonFactModelCreator assigned as CREATOR.
 */
package at.galvevio.android.meina1.providers.mobile.model.avail.tariff

import android.os.Parcel
import android.os.Parcelable
import tariff.TariffComparisonFactModelCreator

data class TariffComparisonFactModel(
    val fatText: String,
    val regularText: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes fatText and then regularText, so the creator must read them in this same order;
     * writeString also accepts the null regularText.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(fatText)
            writeString(regularText)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<TariffComparisonFactModel> = TariffComparisonFactModelCreator()
    }
}
