package at.galvevio.android.meina1.ui.login.smstan

import android.app.Application

import androidx.lifecycle.MutableLiveData

import at.galvevio.android.meina1.app.controller.AppController
import at.galvevio.android.meina1.app.controller.LoginController
import at.galvevio.android.meina1.ui.login.LoginAnalytics

import analytics2.AnalyticsHelper

import kotlinx.coroutines.flow.MutableStateFlow

import subscription.SubscriptionManager

/**
 * The TAN screen observes these holders and submits through this view model; it reports analytics
 * via the LoginAnalytics base.
 */
class LoginSmsTanViewModel(
    val loginController: LoginController,
    val analytics: AnalyticsHelper,
    val subscriberContext: SubscriptionManager,
    val appController: AppController,
    val application: Application
) : LoginAnalytics(analytics) {
    val smsTanRequestState = MutableLiveData<SMSTANRequestState>()
    val loginState = MutableLiveData<SMSTANResultState>()
    /**
     * The screen ignores null, so posting null leaves an error banner that is already shown in
     * place.
     */
    val errorMessage = MutableLiveData<String?>()
    val loginResult = MutableLiveData<Result<Subscription, LoginException>>()
    /**
     * This starts at false, so a new collector enables the confirm button straight away.
     */
    val loadingState = MutableStateFlow<Boolean>(false)
}
