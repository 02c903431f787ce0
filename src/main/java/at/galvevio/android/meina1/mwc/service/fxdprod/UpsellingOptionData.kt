/*
 * Names an upselling option and its offering ID, both required and non-null.
 */
package at.galvevio.android.meina1.mwc.service.fxdprod

import at.galvevio.android.meina1.mwc.core.ServiceData

data class UpsellingOptionData(
        val name: String,
        val offeringId: String
) : ServiceData()
