/*
 * Mobile details with a non-null msisdn and name, which ProductData prefers over fixed details.
 */
package at.galvevio.android.meina1.mwc.service.offer

import at.galvevio.android.meina1.mwc.core.ServiceData

data class ProductMobileDetailsData(
    val msisdn: String,
    val name: String
) : ServiceData()
