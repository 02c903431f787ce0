package at.galvevio.android.meina1.mwc.service.udm

import at.galvevio.android.meina1.mwc.core.ServiceData

/**
 * Container for sendTan data.
 *
 */
data class SendTanData(
    val tanLength: Int,
    val retries: Int
) : ServiceData()
