/*
 * Constructs a VoucherPortalService from its no-argument constructor, shaped as a Koin
 * Scope-and-parameters function that leaves both inputs unread.
 */
package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.mwc.service.VoucherPortalService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Single definitions */
class VoucherPortalServiceSingle : Function2<Scope, ParametersHolder, VoucherPortalService> {
    override fun invoke(_scope: Scope, _params: ParametersHolder): VoucherPortalService = VoucherPortalService()
}
