/*
 * Builds a new UniversalInvoiceService each time Koin invokes it and ignores both the scope and
 * the parameters passed to it.
 */
package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.mwc.service.UniversalInvoiceService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UniversalInvoiceServiceDefinition : Function2<Scope, ParametersHolder, UniversalInvoiceService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UniversalInvoiceService {
        return UniversalInvoiceService()
    }
}
