/*
 * Holds at most one upselling option, which is null when none is given.
 */
package at.galvevio.android.meina1.mwc.service.fxdprod

import at.galvevio.android.meina1.mwc.core.ServiceData

data class UpsellingOption(
        val upsellingOption: UpsellingOptionData? = null
) : ServiceData()
