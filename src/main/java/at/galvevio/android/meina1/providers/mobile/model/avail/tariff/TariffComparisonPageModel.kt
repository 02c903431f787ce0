/*
 * Describes one side of a tariff comparison: ids, name, promo texts, optional facts, recurring
 * charge with its duration unit, extra facts and a credit flag. writeToParcel emits the fields in
 * declaration order, so TariffComparisonPageModelCreator, set as CREATOR, has to read them in
 * exactly that order.
 */
package at.galvevio.android.meina1.providers.mobile.model.avail.tariff

import android.os.Parcel
import android.os.Parcelable
import at.galvevio.android.meina1.mwc.service.common.DurationUnit
import java.math.BigDecimal
import tariff.TariffComparisonPageModelCreator

data class TariffComparisonPageModel(
    val offerId: Int?,
    val optionId: String?,
    val name: String,
    val promoData: String?,
    val promoInfo: String?,
    val additionalData: String?,
    val freeUnitFact: TariffComparisonFactModel?,
    val speedFact: TariffComparisonFactModel?,
    val isConnectPlusPromo: Boolean,
    val recurringCharge: BigDecimal?,
    val recurringChargeDurationUnit: DurationUnit,
    val recurringChargeInstead: String?,
    val additionalMobilpoints: String?,
    val additionalFacts: List<String>,
    val insufficientCredit: Boolean
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // A nullable Int has no direct Parcel form, so a 0/1 presence flag comes first: null
            // writes only 0, and 42 writes 1 and then 42.
            if (offerId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(offerId)
            }
            writeString(optionId)
            writeString(name)
            writeString(promoData)
            writeString(promoInfo)
            writeString(additionalData)
            // The nested facts use the same flag scheme, and their fields are written inline
            // rather than as a Parcelable object.
            if (freeUnitFact == null) {
                writeInt(0)
            } else {
                writeInt(1)
                freeUnitFact.writeToParcel(dest, flags)
            }
            if (speedFact == null) {
                writeInt(0)
            } else {
                writeInt(1)
                speedFact.writeToParcel(dest, flags)
            }
            // Booleans are stored as Ints, 1 for true and 0 for false.
            writeInt(if (isConnectPlusPromo) 1 else 0)
            // BigDecimal is Serializable, so the value or null goes through Java serialization.
            writeSerializable(recurringCharge)
            // The enum is stored by its constant name, so renaming a DurationUnit constant changes
            // what is written.
            writeString(recurringChargeDurationUnit.name)
            writeString(recurringChargeInstead)
            writeString(additionalMobilpoints)
            writeStringList(additionalFacts)
            writeInt(if (insufficientCredit) 1 else 0)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<TariffComparisonPageModel> = TariffComparisonPageModelCreator()
    }
}
