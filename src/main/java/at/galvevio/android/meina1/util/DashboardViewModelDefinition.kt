/*
 * Koin definition function that creates a DashboardViewModel on each call, supplying the
 * SubscribersRepository resolved from the scope it is invoked with.
 */
package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.ui.main.dashboard.DashboardViewModel
import at.galvevio.android.meina1.ui.main.dashboard.SubscribersRepository

class DashboardViewModelDefinition : Function2<Scope, ParametersHolder, DashboardViewModel> {
    override fun invoke(scope: Scope, defParams: ParametersHolder): DashboardViewModel {
        // The SubscribersRepository comes from the scope; defParams is unused.
        return DashboardViewModel(scope.get(SubscribersRepository::class, null, null))
    }
}
