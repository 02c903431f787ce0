/*
 * Wraps a dashboard device-info object so that it can be passed around as ServiceData.
 */
package at.galvevio.android.meina1.mwc.service.fxdprod

import at.galvevio.android.meina1.mwc.core.ServiceData
import at.galvevio.android.meina1.mwc.service.dash.DashboardDeviceInfoData

data class DeviceInfoData(
        val deviceInfo: DashboardDeviceInfoData
) : ServiceData()
