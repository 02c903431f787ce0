package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import analytics2.AnalyticsHelper
import android.app.Application
import at.galvevio.android.meina1.app.controller.AppController2
import at.galvevio.android.meina1.app.controller.LoginController
import at.galvevio.android.meina1.ui.login.loginStart.LoginStartViewModel

/**
 * Arguments are positional, so their order must follow the LoginStartViewModel constructor; the
 * second invoke argument is unused.
 */
class LoginStartViewModelFactory: Function2<Scope, ParametersHolder, LoginStartViewModel> {
    override fun invoke(scope: Scope, fn: ParametersHolder): LoginStartViewModel = LoginStartViewModel(
        scope.a(LoginController::class, null, null), scope.a(AnalyticsHelper::class, null, null),
        scope.a(AppController2::class, null, null), scope.a(AppRemoteConfig::class, null, null),
        scope.a(Application::class, null, null)
    )

}
