/*
 * Describes a named discount as a percent, with an expiration date kept as a nullable String
 * rather than a parsed date.
 */
package at.galvevio.android.meina1.mwc.service.opt

import at.galvevio.android.meina1.mwc.core.ServiceData

data class DiscountData(
    val name: String,
    val percent: Double,
    val expirationDate: String?
) : ServiceData()
