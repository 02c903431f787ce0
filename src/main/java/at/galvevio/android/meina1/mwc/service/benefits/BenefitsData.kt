/*
 * Holds the list of products returned for benefits.
 */
package at.galvevio.android.meina1.mwc.service.benefits

import at.galvevio.android.meina1.mwc.core.ServiceData

data class BenefitsData(
    val results: List<Product>
): ServiceData()
