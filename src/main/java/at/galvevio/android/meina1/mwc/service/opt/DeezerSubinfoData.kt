/*
 * Holds a subscription id, an activation link and a free-usage flag, none of which may be null.
 */
package at.galvevio.android.meina1.mwc.service.opt

import at.galvevio.android.meina1.mwc.core.ServiceData

data class DeezerSubinfoData(
    val activationLink: String,
    val deezerSubscriptionId: String,
    val hasFreeUsage: Boolean
) : ServiceData()
