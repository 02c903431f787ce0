/*
 * Pairs a tariff id with its text description, both required.
 */
package at.galvevio.android.meina1.mwc.service.onetv

import at.galvevio.android.meina1.mwc.core.ServiceData

data class DetailInfo(
    val tariffId: String,
    val description: String,
) : ServiceData()
