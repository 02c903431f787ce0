/*
 * Holds a numeric code with a plain text and a display message.
 */
package at.galvevio.android.meina1.mwc.service.onetv

import at.galvevio.android.meina1.mwc.core.ServiceData

data class MasterPin(
    val code: Int,
    val text: String,
    val displayMessage: String,
) : ServiceData()
