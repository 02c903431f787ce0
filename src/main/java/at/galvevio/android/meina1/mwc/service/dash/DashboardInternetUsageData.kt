/*
 * Pairs an internet usage amount with its FixedUsageDataUnit as dashboard service data.
 */
package at.galvevio.android.meina1.mwc.service.dash

import at.galvevio.android.meina1.mwc.core.ServiceData
import at.galvevio.android.meina1.mwc.service.fxdusg.FixedUsageDataUnit

data class DashboardInternetUsageData(
    val amount: Double,
    val unit: FixedUsageDataUnit
) : ServiceData()
