/*
 * Builds a new VoucherPortalService each time Koin invokes it and ignores both the scope and the
 * parameters passed in.
 */
package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.mwc.service.VoucherPortalService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class VoucherPortalServiceDefinition : Function2<Scope, ParametersHolder, VoucherPortalService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): VoucherPortalService {
        return VoucherPortalService()
    }
}
