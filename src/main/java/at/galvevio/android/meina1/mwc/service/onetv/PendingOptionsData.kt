/*
 * Describes a pending option; specialType and skyPairingCode may be null.
 */
package at.galvevio.android.meina1.mwc.service.onetv

import at.galvevio.android.meina1.mwc.core.ServiceData

data class PendingOptionsData(val optionId: String, val name: String, val specialType: String?, val skyPairingCode: String?) : ServiceData()
