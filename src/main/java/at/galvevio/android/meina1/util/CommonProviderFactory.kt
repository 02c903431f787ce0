/*
 * Koin definition function that builds a fresh DashboardProvider on every call, ignoring the scope
 * and any passed parameters.
 */
package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.providers.common.DashboardProvider

internal class CommonProviderFactory : Function2<Scope, ParametersHolder, DashboardProvider> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DashboardProvider {
        return DashboardProvider()
    }
}
