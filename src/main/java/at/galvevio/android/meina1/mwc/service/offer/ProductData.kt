/*
 * Groups a product's offers with optional mobile or fixed details, and derives a display name and
 * number from whichever details are present.
 */
package at.galvevio.android.meina1.mwc.service.offer

import at.galvevio.android.meina1.mwc.core.ServiceData

data class ProductData(
    val offers: List<OfferData>,
    val mobileDetails: ProductMobileDetailsData?,
    val fixedDetails: ProductFixedDetailsData?
) : ServiceData() {
    /**
     * Mobile details take precedence, fixed details apply only when mobile details are null, and
     * the result is null when neither exists.
     */
    val name: String?
        get() {
            mobileDetails?.name?.let {
                return it
            }
            fixedDetails?.let {
                return it.name
            }
            return null
        }

    /**
     * Same precedence as name: msisdn first, else the fixed phoneNumber, else null.
     */
    val number: String?
        get() {
            mobileDetails?.msisdn?.let {
                return it
            }
            fixedDetails?.let {
                return it.phoneNumber
            }
            return null
        }
}
