package at.galvevio.android.meina1.mwc.service.ctr

import at.galvevio.android.meina1.mwc.core.ServiceData

/**
 * Request parameters for CTR eecc endpoint.
 */
data class ContractEeccRequestData(
    val offerPosition: String?,
    val adxSoc: String
) : ServiceData()
