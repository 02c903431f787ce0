package tariff

import android.os.Parcel
import android.os.Parcelable
import at.galvevio.android.meina1.providers.mobile.model.avail.tariff.TariffComparisonFactModel

class TariffComparisonFactModelCreator : Parcelable.Creator<TariffComparisonFactModel> {
    override fun createFromParcel(source: Parcel): TariffComparisonFactModel {
        // Reads two strings in this order. The writer must use the same order; only the second
        // may be null.
        return TariffComparisonFactModel(
            source.readString()!!,
            source.readString()
        )
    }

    override fun newArray(size: Int): Array<TariffComparisonFactModel?> {
        return arrayOfNulls(size)
    }
}
