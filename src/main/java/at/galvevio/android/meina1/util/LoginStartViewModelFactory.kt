/*
 * Builds a LoginStartViewModel from five collaborators resolved in the supplied Koin scope,
 * including the remote config; the parameters holder is ignored.
 */
package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import analytics2.AnalyticsHelper
import android.app.Application
import at.galvevio.android.meina1.app.controller.AppController
import at.galvevio.android.meina1.app.controller.LoginController
import at.galvevio.android.meina1.ui.login.loginStart.LoginStartViewModel

class LoginStartViewModelFactory: Function2<Scope, ParametersHolder, LoginStartViewModel> {
    /**
     * Positional order is LoginController, AnalyticsHelper, AppController, MeinA1RemoteConfig,
     * Application, each fetched unqualified and without parameters.
     */
    override fun invoke(scope: Scope, fn: ParametersHolder): LoginStartViewModel = LoginStartViewModel(
        scope.get(LoginController::class, null, null), scope.get(AnalyticsHelper::class, null, null),
        scope.get(AppController::class, null, null), scope.get(MeinA1RemoteConfig::class, null, null),
        scope.get(Application::class, null, null)
    )

}
