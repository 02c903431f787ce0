/*
 * Carries one master PIN string as service data.
 */
package at.galvevio.android.meina1.mwc.service.onetv

import at.galvevio.android.meina1.mwc.core.ServiceData

data class OneTvPinData(
        val currentMasterPin: String
) : ServiceData()
