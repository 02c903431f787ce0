package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import analytics2.AnalyticsHelper
import android.app.Application
import at.galvevio.android.meina1.app.controller.AppController2
import at.galvevio.android.meina1.app.controller.LoginController
import at.galvevio.android.meina1.ui.login.biometrics.LoginBiometricViewModel

/**
 * Constructor arguments are positional; here Application comes before AnalyticsHelper, unlike the
 * sibling factories. fn is unused.
 */
class BiometricsViewModelFactory: Function2<Scope, ParametersHolder, LoginBiometricViewModel> {
    override fun invoke(scope: Scope, fn: ParametersHolder): LoginBiometricViewModel = LoginBiometricViewModel(
        scope.a(LoginController::class, null, null),
        scope.a(AppController2::class, null, null),
        scope.a(Application::class, null, null),
        scope.a(AnalyticsHelper::class, null, null)
    )

}
