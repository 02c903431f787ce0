/*
 * Pairs an optional identity admin with whether more products are manageable.
 */
package at.galvevio.android.meina1.mwc.service.link

import at.galvevio.android.meina1.mwc.core.ServiceData

data class LinkIdentityAdminData(
        val identityAdmin: IdentityAdminData?,
        val moreProductsManageable : Boolean) : ServiceData()
