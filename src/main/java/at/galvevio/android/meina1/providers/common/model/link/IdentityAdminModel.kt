/*
 * Holds optional identity admin data plus a flag saying whether more products are manageable.
 */
package at.galvevio.android.meina1.providers.common.model.link

import at.galvevio.android.meina1.mwc.service.link.IdentityAdminData
import at.galvevio.android.meina1.providers.mobile.model.ServiceModel

data class IdentityAdminModel(
    val identityAdminData: IdentityAdminData?,
    val moreProductsManageable: Boolean,
) : ServiceModel()
