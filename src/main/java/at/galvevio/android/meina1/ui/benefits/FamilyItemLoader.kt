/*
 * Turns each benefits result into one family element by matching its call number against the
 * stored subscribers, then wraps all the elements in one item. A MiddlewareException anywhere
 * makes the whole section null rather than returning part of it, while an empty result set still
 * gives an item with no elements.
 */
package at.galvevio.android.meina1.ui.benefits

import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.core.subscriber.common.SubscriberType
import at.galvevio.android.meina1.mwc.service.link.ProductType

class FamilyItemLoader(private val screen: MyBenefitsProvider) {

    suspend fun load(): BenefitsFamilyItem? {
        return try {
            val elements = mutableListOf<BenefitsFamilyElement>()
            screen.benefitsService().value.getBenefits().results.forEach {
                val subscriber = screen.subscriberStore().value.subscribers.values.find { sub ->
                    sub.phoneNumber() == it.callNumber.number
                }
                val benefits =
                    it.benefits.count { ben -> ben.details.type.lowercase() != "discount" }
                val name = subscriber?.customName ?: ""
                val amount = screen.priceFormatter().value
                    .format(it.getAmount())
                // A result with no matching subscriber gets an empty name and counts as MOBILE.
                val type = if (subscriber?.subscriberType() == SubscriberType.FIXED) {
                    ProductType.FIXED
                } else {
                    ProductType.MOBILE
                }
                elements.add(BenefitsFamilyElement(name, benefits, amount, it.getAmount(), type))
            }
            BenefitsFamilyItem(elements)
        } catch (ex: MiddlewareException) {
            null
        }
    }

}
