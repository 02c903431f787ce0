/*
 * Request body for a master PIN change, carrying the current PIN and the new one.
 */
package at.galvevio.android.meina1.mwc.service.onetv

import at.galvevio.android.meina1.mwc.core.ServiceData

data class OneTvChangeMasterPinRequestData(
    val currentMasterPin: String,
    val newMasterPin: String
) : ServiceData()
