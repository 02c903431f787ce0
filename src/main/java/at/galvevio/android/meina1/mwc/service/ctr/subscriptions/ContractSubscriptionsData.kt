package at.galvevio.android.meina1.mwc.service.ctr.subscriptions

import at.galvevio.android.meina1.mwc.core.ServiceData

/**
 * The customer's contract (CTR-SUBSCRIPTIONS),
 *
 * @property [subscriptions] The subscriptions,
 * @property [customerType] The customer type,
 * @property [displayName] The customer's display name,
 * @property [anonToken] The anonymous token of the customer,
 * @property [kums] The customer id used in links,
 * @property [username] The login name the contract was read with.
 */
data class ContractSubscriptionsData(
    val subscriptions: List<Subscription>? = null,
    val customerType: CustomerType? = null,
    val displayName: String? = null,
    val anonToken: String? = null,
    val kums: String? = null,
    val username: String? = null
) : ServiceData()
