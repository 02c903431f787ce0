/*
 * Koin definition that ignores its scope and parameters and returns a newly constructed
 * MyInvoicesFixedProvider, built with no arguments, each time it is invoked.
 */
package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.providers.fixed.MyInvoicesFixedProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MyInvoicesFixedProviderDefinition : Function2<Scope, ParametersHolder, MyInvoicesFixedProvider> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): MyInvoicesFixedProvider {
        return MyInvoicesFixedProvider()
    }
}
