/*
 * Value type for one family product entry. Equality and the hash both cover all five fields, so
 * equal entries hash alike.
 */
package at.galvevio.android.meina1.ui.benefits

import at.galvevio.android.meina1.mwc.service.link.ProductType

class BenefitsFamilyElement(
    val customName: String,
    val benefitsCount: Int,
    val amountFormatted: String?,
    val amount: Double?,
    val productType: ProductType
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BenefitsFamilyElement) return false

        if (customName != other.customName) return false
        if (benefitsCount != other.benefitsCount) return false
        if (amountFormatted != other.amountFormatted) return false
        // Casting to Any? makes this comparison use equals rather than IEEE rules, so NaN matches
        // NaN and 0.0 differs from -0.0, which agrees with Double.hashCode.
        if (amount as Any? != other.amount) return false
        if (productType != other.productType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = customName.hashCode()
        result = 31 * result + benefitsCount
        // Null optional fields add 0 to the 31-multiplier chain.
        result = 31 * result + (amountFormatted?.hashCode() ?: 0)
        result = 31 * result + (amount?.hashCode() ?: 0)
        result = 31 * result + productType.hashCode()
        return result
    }

    override fun toString(): String {
        return "BenefitsFamilyElement(customName=$customName, benefitsCount=$benefitsCount, " +
            "amountFormatted=$amountFormatted, amount=$amount, productType=$productType)"
    }
}
