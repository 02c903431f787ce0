/*
 * Builds a new ApplicationLazyHolder on each call and ignores both arguments, matching a Koin
 * definition's parameter shape.
 */
package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

class DefaultObjectFactory : Function2<Scope, ParametersHolder, ApplicationLazyHolder> {
    override fun invoke(scope: Scope, parametersDefinition: ParametersHolder): ApplicationLazyHolder {
        return ApplicationLazyHolder()
    }
}
