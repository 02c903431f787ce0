/*
 * Koin definition function that builds a fresh DashboardMobileProvider with no arguments on every
 * call, ignoring scope and passed parameters.
 */
package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.providers.mobile.DashboardMobileProvider

internal class DashboardMobileProviderFactory : Function2<Scope, ParametersHolder, DashboardMobileProvider> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DashboardMobileProvider {
        return DashboardMobileProvider()
    }
}
