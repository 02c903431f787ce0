package at.galvevio.android.meina1.mwc.service.udm

import at.galvevio.android.meina1.mwc.core.ServiceData

/**
 * Container for subscriber details, such as their mobile info.
 *
 */
data class SubscriberInfoData(
    val mobileInfo: MobileInfoData
) : ServiceData()
