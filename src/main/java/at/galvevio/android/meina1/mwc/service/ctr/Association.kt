/*
 * One associated party, identified by its kums value and name, together with the subscriptions
 * linked to that party.
 */
package at.galvevio.android.meina1.mwc.service.ctr

import at.galvevio.android.meina1.mwc.core.ServiceData
import at.galvevio.android.meina1.mwc.service.ctr.subscriptions.Subscription

data class Association(
        val associatedKums: String,
        val associatedName: String,
        val subscriptions: List<Subscription>
) : ServiceData()
