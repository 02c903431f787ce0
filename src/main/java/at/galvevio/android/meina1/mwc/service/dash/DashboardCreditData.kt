/*
 * Carries a dashboard credit amount and whether to flag it as low.
 */
package at.galvevio.android.meina1.mwc.service.dash

import at.galvevio.android.meina1.mwc.core.ServiceData

data class DashboardCreditData(
    val amount: Double,
    val lowWarning: Boolean
) : ServiceData()
