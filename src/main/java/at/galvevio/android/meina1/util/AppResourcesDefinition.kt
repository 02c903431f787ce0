/*
 * Koin definition building a fresh AppResources on every call, ignoring the scope and parameters.
 */
package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

class AppResourcesDefinition: Function2<Scope, ParametersHolder, AppResources> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): AppResources {
        return AppResources()
    }
}
