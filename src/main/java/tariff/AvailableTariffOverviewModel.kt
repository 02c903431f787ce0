/*
 * Holds the display data for one available tariff offer and defines its own equality and hash over
 * a subset of its fields.
 */
package tariff

import android.text.Spanned

data class AvailableTariffOverviewModel(
    val offerId: Int,
    val optionId: String?,
    val name: String,
    val recommended: Boolean,
    val promoData: String?,
    val promoInfo: String?,
    val additionalData: String?,
    val additionalMobilpoints: String?,
    val facts: ArrayList<String>?,
    val isConnectPlusPromo: Boolean,
    val recurringCharge: Spanned?,
    val recurringChargeInstead: String?,
    val isTariffComparisonAvailable: Boolean,
    val insufficientCredit: Boolean
) {
    // Option id and the last two flags take no part in equality; the charge is compared by its text.
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AvailableTariffOverviewModel) {
            return false
        }
        // Nullable fields are equal when both are null, and facts compare by list content in
        // order; a null charge becomes the text null, so two null charges are equal.
        return offerId == other.offerId &&
            name == other.name &&
            recommended == other.recommended &&
            promoData == other.promoData &&
            promoInfo == other.promoInfo &&
            additionalData == other.additionalData &&
            additionalMobilpoints == other.additionalMobilpoints &&
            facts == other.facts &&
            isConnectPlusPromo == other.isConnectPlusPromo &&
            recurringCharge.toString() == other.recurringCharge.toString() &&
            recurringChargeInstead == other.recurringChargeInstead
    }

    override fun hashCode(): Int {
        // Built from exactly the fields equals uses, so equal models always get equal hashes; each
        // step multiplies by 31 and adds the next field's hash, with null giving 0.
        var result = offerId
        result = 31 * result + name.hashCode()
        result = 31 * result + recommended.hashCode()
        result = 31 * result + (promoData?.hashCode() ?: 0)
        result = 31 * result + (promoInfo?.hashCode() ?: 0)
        result = 31 * result + (additionalData?.hashCode() ?: 0)
        result = 31 * result + (additionalMobilpoints?.hashCode() ?: 0)
        result = 31 * result + (facts?.hashCode() ?: 0)
        result = 31 * result + isConnectPlusPromo.hashCode()
        // Hashes the charge's text to match equals, so two charges with the same text but
        // different styling hash alike.
        result = 31 * result + recurringCharge.toString().hashCode()
        result = 31 * result + (recurringChargeInstead?.hashCode() ?: 0)
        return result
    }
}
