/*
 * Koin definition function that builds a fresh DashboardService on every call, ignoring the scope
 * and any passed parameters.
 */
package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.mwc.service.DashboardService

internal class DashboardServiceFactory : Function2<Scope, ParametersHolder, DashboardService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DashboardService {
        return DashboardService()
    }
}
