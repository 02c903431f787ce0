/*
 * Supplies Koin with a definition function that disregards its scope and parameters and constructs
 * a new InvoiceService on every call.
 */
package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.mwc.service.InvoiceService
import kotlin.jvm.functions.Function2

class InvoiceServiceFactory : Function2<Scope, ParametersHolder, InvoiceService> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ) = InvoiceService()
}
