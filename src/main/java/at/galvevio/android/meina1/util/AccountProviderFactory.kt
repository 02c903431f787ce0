/*
 * Koin factory that ignores its scope and parameters and returns a fresh HelpAndSupportNavigator
 * on every invoke.
 */
package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

class AccountProviderFactory : Function2<Scope, ParametersHolder, HelpAndSupportNavigator> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HelpAndSupportNavigator =
        HelpAndSupportNavigator()
}
