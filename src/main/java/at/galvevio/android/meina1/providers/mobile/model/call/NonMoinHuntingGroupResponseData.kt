/*
 * Response reporting whether the non-Moin hunting group is active.
 */
package at.galvevio.android.meina1.providers.mobile.model.call

import at.galvevio.android.meina1.mwc.core.ServiceData

data class NonMoinHuntingGroupResponseData(
    val active: Boolean
) : ServiceData()
