package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import analytics2.AnalyticsHelper
import android.app.Application
import app.subscription.SubscriptionManager2
import at.galvevio.android.meina1.app.controller.AppController2
import at.galvevio.android.meina1.app.controller.LoginController
import at.galvevio.android.meina1.ui.login.smstan.LoginSmsTanViewModel

/**
 * Arguments are positional and must match the LoginSmsTanViewModel constructor order;
 * AnalyticsHelper precedes AppController2 here. The fn argument is ignored.
 */
class SmsTanViewModelFactory: Function2<Scope, ParametersHolder, LoginSmsTanViewModel> {
    override fun invoke(scope: Scope, fn: ParametersHolder): LoginSmsTanViewModel = LoginSmsTanViewModel(
        scope.a(LoginController::class, null, null),
        scope.a(AnalyticsHelper::class, null, null),
        scope.a(SubscriptionManager2::class, null, null),
        scope.a(AppController2::class, null, null),
        scope.a(Application::class, null, null)
    )

}
