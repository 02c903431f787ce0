/*
 * Koin definition that ignores the scope and parameters it receives and returns a new
 * MyInvoicesProvider, built without arguments, each time.
 */
package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.providers.common.MyInvoicesProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MyInvoicesProviderDefinition : Function2<Scope, ParametersHolder, MyInvoicesProvider> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): MyInvoicesProvider {
        return MyInvoicesProvider()
    }
}
