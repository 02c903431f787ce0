/*
 * Fixed-line details with a non-null phone number and name, used by ProductData when no mobile
 * details exist.
 */
package at.galvevio.android.meina1.mwc.service.offer

import at.galvevio.android.meina1.mwc.core.ServiceData

data class ProductFixedDetailsData(
    val phoneNumber: String,
    val name: String
) : ServiceData()
