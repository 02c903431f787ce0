/*
 * Builds a LoginBiometricViewModel by resolving its four collaborators from the Koin scope passed
 * in; the parameters holder is ignored.
 */
package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import analytics2.AnalyticsHelper
import android.app.Application
import at.galvevio.android.meina1.app.controller.AppController
import at.galvevio.android.meina1.app.controller.LoginController
import at.galvevio.android.meina1.ui.login.biometrics.LoginBiometricViewModel

class BiometricsViewModelFactory: Function2<Scope, ParametersHolder, LoginBiometricViewModel> {
    /**
     * Arguments are positional and follow the constructor order LoginController, AppController,
     * Application, AnalyticsHelper, each fetched with no qualifier and no parameters.
     */
    override fun invoke(scope: Scope, fn: ParametersHolder): LoginBiometricViewModel = LoginBiometricViewModel(
        scope.get(LoginController::class, null, null),
        scope.get(AppController::class, null, null),
        scope.get(Application::class, null, null),
        scope.get(AnalyticsHelper::class, null, null)
    )

}
