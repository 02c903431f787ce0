/*
 * Koin definition that ignores its scope and parameters and returns a newly constructed
 * MyTariffPrepaidProvider, using its no-argument constructor, on every invocation.
 */
package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.providers.mobile.MyTariffPrepaidProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MyTariffPrepaidProviderDefinition : Function2<Scope, ParametersHolder, MyTariffPrepaidProvider> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): MyTariffPrepaidProvider {
        return MyTariffPrepaidProvider()
    }
}
