/*
 * Multiring setup pairing raw MultiringData with device lists split into active and inactive; only
 * activeDevices can be reassigned, and voip defaults to false.
 */
package at.galvevio.android.meina1.providers.mobile.model.call

import at.galvevio.android.meina1.mwc.service.call.MultiringData
import at.galvevio.android.meina1.providers.mobile.model.ServiceModel

data class MultiRingModel(
    val data: MultiringData,
    var activeDevices: List<MultiRingDisplayDeviceModel>,
    val inactiveDevices: List<MultiRingDisplayDeviceModel>,
    val voip: Boolean = false
) : ServiceModel()
