/*
 * Base payload that holds the protected-methods bitmask in p.
 */
package at.galvevio.android.meina1.mwc.service.mfa

import at.galvevio.android.meina1.mwc.core.ServiceData

open class MFASettingsPayload(
    val p: Int,
) :ServiceData()
