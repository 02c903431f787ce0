/*
 * Pairs a video usage count with a fractional amount, as ServiceData.
 */
package at.galvevio.android.meina1.mwc.service.dash

import at.galvevio.android.meina1.mwc.core.ServiceData

data class DashboardVideoUsageData(
    val count: Int,
    val amount: Double,
) : ServiceData()
