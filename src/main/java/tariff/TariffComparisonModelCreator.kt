/*
 * Rebuilds a tariff comparison from a parcel as one required page followed by an optional second
 * page.
 */
package tariff

import android.os.Parcel
import android.os.Parcelable
import at.galvevio.android.meina1.providers.mobile.model.avail.tariff.TariffComparisonModel
import at.galvevio.android.meina1.providers.mobile.model.avail.tariff.TariffComparisonPageModel

class TariffComparisonModelCreator : Parcelable.Creator<TariffComparisonModel> {
    override fun createFromParcel(source: Parcel): TariffComparisonModel {
        val creator = TariffComparisonPageModel.CREATOR
        // Arguments are read left to right, so the first page comes before the int flag; a zero
        // flag means no second page and leaves it null.
        return TariffComparisonModel(
            creator.createFromParcel(source),
            if (source.readInt() == 0) null else creator.createFromParcel(source)
        )
    }

    override fun newArray(size: Int): Array<TariffComparisonModel?> {
        return arrayOfNulls(size)
    }
}
