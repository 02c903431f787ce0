/*
 * Rebuilds a tariff comparison page by reading its fifteen values from a parcel in one fixed
 * order.
 */
package tariff

import android.os.Parcel
import android.os.Parcelable
import at.galvevio.android.meina1.mwc.service.common.DurationUnit
import at.galvevio.android.meina1.providers.mobile.model.avail.tariff.TariffComparisonFactModel
import at.galvevio.android.meina1.providers.mobile.model.avail.tariff.TariffComparisonPageModel
import java.math.BigDecimal

class TariffComparisonPageModelCreator : Parcelable.Creator<TariffComparisonPageModel> {
    override fun createFromParcel(source: Parcel): TariffComparisonPageModel {
        // The writer must use this exact order. The first int and both fact models sit behind an
        // int flag where zero means null, and booleans are ints where nonzero means true. The
        // third string, the unit name and the string list must be present or !! throws, and the
        // name must match a DurationUnit constant or valueOf throws.
        return TariffComparisonPageModel(
            if (source.readInt() == 0) null else source.readInt(),
            source.readString(),
            source.readString()!!,
            source.readString(),
            source.readString(),
            source.readString(),
            if (source.readInt() == 0) null else TariffComparisonFactModel.CREATOR.createFromParcel(source),
            if (source.readInt() != 0) TariffComparisonFactModel.CREATOR.createFromParcel(source) else null,
            source.readInt() != 0,
            source.readSerializable() as BigDecimal?,
            DurationUnit.valueOf(source.readString()!!),
            source.readString(),
            source.readString(),
            source.createStringArrayList()!!,
            source.readInt() != 0
        )
    }

    override fun newArray(size: Int): Array<TariffComparisonPageModel?> {
        return arrayOfNulls(size)
    }
}
