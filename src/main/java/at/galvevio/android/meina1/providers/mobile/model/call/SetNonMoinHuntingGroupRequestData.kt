/*
 * Request payload that asks to turn the non-Moin hunting group on (true) or off (false).
 */
package at.galvevio.android.meina1.providers.mobile.model.call

import at.galvevio.android.meina1.mwc.core.ServiceData

data class SetNonMoinHuntingGroupRequestData(
    val activate: Boolean
) : ServiceData()
