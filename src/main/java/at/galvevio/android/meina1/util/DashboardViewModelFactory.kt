/*
 * Koin factory that ignores its scope and parameters and returns a new SubscribersRepository on
 * every invoke, whatever the class name says.
 */
package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.ui.main.dashboard.SubscribersRepository

class DashboardViewModelFactory : Function2<Scope, ParametersHolder, SubscribersRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SubscribersRepository =
        SubscribersRepository()
}
