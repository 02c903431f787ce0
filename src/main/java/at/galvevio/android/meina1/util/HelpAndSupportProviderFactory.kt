/*
 * Koin definition function that builds a fresh HelpAndSupportProvider with no arguments on every
 * call, ignoring scope and passed parameters.
 */
package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.providers.mobile.HelpAndSupportProvider

internal class HelpAndSupportProviderFactory : Function2<Scope, ParametersHolder, HelpAndSupportProvider> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HelpAndSupportProvider {
        return HelpAndSupportProvider()
    }
}
