/*
 * Builds a LoginSmsTanViewModel from five collaborators looked up in the given Koin scope, so each
 * must be defined there without a qualifier.
 */
package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import analytics2.AnalyticsHelper
import android.app.Application
import app.subscription.SubscriberContext
import at.galvevio.android.meina1.app.controller.AppController
import at.galvevio.android.meina1.app.controller.LoginController
import at.galvevio.android.meina1.ui.login.smstan.LoginSmsTanViewModel

/**
 * Arguments are positional and must match the LoginSmsTanViewModel constructor order;
 * AnalyticsHelper precedes AppController here. The fn argument is ignored.
 */
class SmsTanViewModelFactory: Function2<Scope, ParametersHolder, LoginSmsTanViewModel> {
    /**
     * Unlike the credentials factory, SubscriberContext comes before AppController and Application
     * is last; each lookup passes no parameters.
     */
    override fun invoke(scope: Scope, fn: ParametersHolder): LoginSmsTanViewModel = LoginSmsTanViewModel(
        scope.get(LoginController::class, null, null),
        scope.get(AnalyticsHelper::class, null, null),
        scope.get(SubscriberContext::class, null, null),
        scope.get(AppController::class, null, null),
        scope.get(Application::class, null, null)
    )

}
