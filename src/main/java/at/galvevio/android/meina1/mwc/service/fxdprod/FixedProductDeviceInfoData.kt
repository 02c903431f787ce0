/*
 * A concrete AbstractResponseData subclass whose type argument is fixed to DeviceInfoData.
 */
package at.galvevio.android.meina1.mwc.service.fxdprod

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData

class FixedProductDeviceInfoData : AbstractResponseData<DeviceInfoData>()
