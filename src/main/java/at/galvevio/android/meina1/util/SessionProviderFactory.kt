/*
 * Koin factory that ignores its scope and parameters and returns a new UrlUtility on every invoke.
 */
package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

class SessionProviderFactory : Function2<Scope, ParametersHolder, UrlUtility> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UrlUtility =
        UrlUtility()
}
