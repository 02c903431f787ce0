/*
 * Pairs a call number with its benefits and sums their discount values.
 */
package at.galvevio.android.meina1.mwc.service.benefits

import at.galvevio.android.meina1.mwc.core.ServiceData
import at.galvevio.android.meina1.mwc.service.common.CallNumberData

import java.util.Locale

data class Product(
    val callNumber: CallNumberData,
    val benefits: List<Benefit>
): ServiceData() {

    fun getAmount(): Double {
        var amount = 0.0
        benefits.forEach {
            // The type match ignores case under Locale.ROOT, so "Discount" counts, while other
            // types add nothing; discounts of 5.0 and 2.5 give 7.5, and none give 0.0.
            if (it.details.type.lowercase(Locale.ROOT) == "discount")
                amount += it.details.value
        }
        return amount
    }
}
