/*
 * Runs the credentials login that follows a biometric unlock and reports its outcome. login starts
 * a coroutine in viewModelScope that calls the login controller and hands the result to
 * processLoginResult. A success is tracked as a biometrics login and continues to the privacy
 * onboarding check. A failure is tracked as an error, and its message is posted to resultEvent for
 * the screen to show.
 */
package at.galvevio.android.meina1.ui.login.biometrics

import at.galvevio.android.meina1.R
import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics2.AnalyticsHelper
import at.galvevio.android.meina1.app.Credentials
import at.galvevio.android.meina1.app.LoginResult
import at.galvevio.android.meina1.app.LoginResult.LoginResultType
import at.galvevio.android.meina1.app.controller.AppController
import at.galvevio.android.meina1.app.controller.LoginController
import at.galvevio.android.meina1.ui.login.LoginAnalytics
import at.galvevio.android.meina1.util.ErrorMessageOrRes
import at.galvevio.android.meina1.util.getErrorMessage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class LoginBiometricViewModel(
    internal val loginController: LoginController,
    private val appController: AppController,
    private val application: Application,
    analyticsHelper: AnalyticsHelper
) :
    LoginAnalytics(analyticsHelper) {

    val resultEvent = MutableLiveData<ErrorMessageOrRes>()
    val loading = MutableStateFlow(false)

    init {
        application.getSharedPreferences("MeinA1Prefs", Context.MODE_PRIVATE)
    }

    fun login(username: String, password: String) {
        viewModelScope.launch {
            processLoginResult(loginController.doCredentialsLogin(Credentials(username, password), false))
        }
    }

    /**
     * A null result counts as a failure. The message is the result's text, else its exception
     * text, else a resource id chosen by type. For example, with neither text and type Timeout it
     * is R.string.error_timeout, and a null result gives R.string.mwc_exception_internal_error.
     */
    internal suspend fun processLoginResult(loginInBackgroundResult: LoginResult?) {
        if (loginInBackgroundResult?.isLoginSuccess() == true) {
            trackLogin("biometrics")
            // login was successful
            appController.onPrivacyOnboardingCheck()
        } else {
            // login was NOT successful
            val errorMessage = (loginInBackgroundResult?.errorMessage
                ?: loginInBackgroundResult?.loginException?.localizedMessage
                ?: when (loginInBackgroundResult?.loginResultType) {
                    LoginResultType.BrokerFailure, LoginResultType.ApiFailure -> R.string.error_service_unavailable
                    LoginResultType.StillLoggedIn -> R.string.error_still_logged_in
                    LoginResultType.Timeout -> R.string.error_timeout
                    else -> R.string.mwc_exception_internal_error
                })
            // The status code is formatted into a string, so a null result is tracked as the text
            // null.
            trackError(
                "biometrics",
                application.getErrorMessage(errorMessage),
                "${loginInBackgroundResult?.statusCode}"
            )
            val wrappedErrorMessage = ErrorMessageOrRes(errorMessage)
            // Setting value directly requires the main thread. viewModelScope runs there, so any
            // other caller of this suspend function must stay on it.
            resultEvent.value = wrappedErrorMessage
        }
    }

}
