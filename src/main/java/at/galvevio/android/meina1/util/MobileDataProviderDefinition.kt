/*
 * Koin definition function that creates a new ValueAddedServiceHolder per call; through the
 * Function2 type its result is typed only as Any.
 */
package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.providers.mobile.ValueAddedServiceHolder

class MobileDataProviderDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ValueAddedServiceHolder {
        return ValueAddedServiceHolder()
    }
}
