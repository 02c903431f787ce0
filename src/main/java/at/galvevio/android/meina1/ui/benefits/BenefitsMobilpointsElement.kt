/*
 * Pairs one line's custom name and optional call number with its mobilpoints data.
 */
package at.galvevio.android.meina1.ui.benefits

import at.galvevio.android.meina1.providers.mobile.model.my.mobilpoints.MobilPointsModel

data class BenefitsMobilpointsElement(
    val customName: String,
    val callNumber: String?,
    val mobilpoints: MobilPointsModel
)
