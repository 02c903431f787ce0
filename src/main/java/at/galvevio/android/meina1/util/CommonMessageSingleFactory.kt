/*
 * Koin definition function that constructs a new VoucherPortalProvider whenever invoked; the scope
 * and parameters holder arguments go unused.
 */
package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.providers.common.VoucherPortalProvider

class CommonMessageSingleFactory: Function2<Scope, ParametersHolder, VoucherPortalProvider> {
    override fun invoke(scope: Scope, fn: ParametersHolder): VoucherPortalProvider = VoucherPortalProvider()

}
