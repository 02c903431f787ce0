/*
 * Holds home and mobile login statuses as ServiceData; either part may be null.
 */
package at.galvevio.android.meina1.mwc.service.settings

import at.galvevio.android.meina1.mwc.core.ServiceData

data class AutologinStatusData(
    val homeLoginStatusData: HomeLoginStatusData?,
    val mobileLoginStatusData: MobileLoginStatusData?
) : ServiceData()
