/*
 * Service payload for account data; every field is optional and entire-account management defaults
 * to false.
 */
package at.galvevio.android.meina1.mwc.service.ctr.subscriptions

import at.galvevio.android.meina1.mwc.core.ServiceData

data class AccountData(
    val ban: Long? = null,
    val ben: String? = null,
    val vk: String? = null,
    val manageEntireAccount: Boolean = false
) : ServiceData()
