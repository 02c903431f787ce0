/*
 * Creates a UniversalInvoiceService through its no-argument constructor whenever invoked, in
 * Koin's definition shape, without reading scope or parameters.
 */
package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.mwc.service.UniversalInvoiceService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UniversalInvoiceServiceSingle : Function2<Scope, ParametersHolder, UniversalInvoiceService> {
    override fun invoke(_scope: Scope, _params: ParametersHolder): UniversalInvoiceService = UniversalInvoiceService()
}
