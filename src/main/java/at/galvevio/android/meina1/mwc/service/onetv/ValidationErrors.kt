/*
 * Groups validation errors for the current and the new master PIN; either list may be null.
 */
package at.galvevio.android.meina1.mwc.service.onetv

import at.galvevio.android.meina1.mwc.core.ServiceData

data class ValidationErrors(val currentMasterPin: List<MasterPin>?, val newMasterPin: List<MasterPin>?) : ServiceData()
