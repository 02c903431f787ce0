/*
 * Pairs an old tariff page with an optional new one for a comparison, and writes both into one
 * Parcel for the TariffComparisonModelCreator assigned as CREATOR.
 */
package at.galvevio.android.meina1.providers.mobile.model.avail.tariff

import android.os.Parcel
import android.os.Parcelable
import tariff.TariffComparisonModelCreator

data class TariffComparisonModel(
    val oldTariff: TariffComparisonPageModel,
    val newTariff: TariffComparisonPageModel?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        oldTariff.writeToParcel(dest, flags)
        // A 0/1 flag precedes the optional newTariff so the reader knows whether a page follows; a
        // null newTariff writes oldTariff's fields and then just 0.
        if (newTariff == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            newTariff.writeToParcel(dest, flags)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<TariffComparisonModel> = TariffComparisonModelCreator()
    }
}
