/*
 * Koin definition that ignores its scope and parameters and returns a newly constructed
 * MyTariffPostpaidProvider, using its no-argument constructor, on every invocation.
 */
package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.providers.mobile.MyTariffPostpaidProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MyTariffPostpaidProviderDefinition : Function2<Scope, ParametersHolder, MyTariffPostpaidProvider> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): MyTariffPostpaidProvider {
        return MyTariffPostpaidProvider()
    }
}
