/*
 * Holds one named benefit with an id and its details.
 */
package at.galvevio.android.meina1.mwc.service.benefits

import at.galvevio.android.meina1.mwc.core.ServiceData

data class Benefit(
    val id: String,
    val name: String,
    val details: BenefitDetail
): ServiceData()
