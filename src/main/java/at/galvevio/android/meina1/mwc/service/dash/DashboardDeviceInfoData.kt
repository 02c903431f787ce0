/*
 * Describes a dashboard device: whether it is supported, plus optional wifi entries, an image and
 * speed-test card data.
 */
package at.galvevio.android.meina1.mwc.service.dash

import at.galvevio.android.meina1.mwc.core.ServiceData

data class DashboardDeviceInfoData(
        val isSupported: Boolean,
        val wifi: List<WifiData>?,
        val image: String?,
        val speedTestData: WifiSpeedCardData?
) : ServiceData()
