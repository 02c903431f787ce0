package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.mwc.service.InvoiceService
import kotlin.jvm.functions.Function2
import parameter.DefinitionParameters
import scope.KoinScope

/**
 * Ignores scope and parameters and builds a new InvoiceService on every call.
 */
class InvoiceServiceFactory : Function2<KoinScope, DefinitionParameters, InvoiceService> {
    override fun invoke(
        p1: KoinScope,
        p2: DefinitionParameters,
    ) = InvoiceService()
}
