package at.galvevio.android.meina1.ui.login.credentials

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics2.AnalyticsHelper
import at.galvevio.android.meina1.app.Credentials
import at.galvevio.android.meina1.app.LoginResult
import at.galvevio.android.meina1.app.LoginResult.LoginResultType
import at.galvevio.android.meina1.app.controller.AppController2
import at.galvevio.android.meina1.app.controller.LoginController
import at.galvevio.android.meina1.mwc.service.mfa.MFAException
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.ui.login.LoginAnalytics
import at.galvevio.android.meina1.util.ErrorMessageOrRes
import at.galvevio.android.meina1.util.getErrorMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginCredentialsViewModel(
    private val loginController: LoginController,
    private val appController: AppController2,
    private val application: Application,
    analyticsHelper: AnalyticsHelper
) : LoginAnalytics(analyticsHelper) {

    val errorMessageEvent = MutableLiveData<ErrorMessageOrRes>()
    val loginResultEvent = MutableLiveData<LoginResult>()
    val biometricPromptEvent = MutableLiveData<LoginResult>()

    val loading = MutableStateFlow(false)

    var loginResult: LoginResult? = null
    val exceptionEvent = MutableLiveData<Throwable>()

    /**
     * When shouldShowBiometricPrompt is set, a success is posted to biometricPromptEvent instead
     * of being tracked and continuing to the privacy check. A failure picks its message like the
     * biometric screen: result text, then exception text, then a resource id by type.
     */
    private fun handleLoginResult(
        loginResult: LoginResult?,
        shouldShowBiometricPrompt: Boolean,
        isBiometricLogin: Boolean
    ) {
        viewModelScope.launch {
            if (loginResult?.isLoginSuccess() == true) {
                if (shouldShowBiometricPrompt) {
                    biometricPromptEvent.value = loginResult
                } else {
                    trackLogin(if (isBiometricLogin) "biometrics" else "credentials")
                    // login was successful
                    appController.onPrivacyOnboardingCheck()
                }
            } else {
                // login was NOT successful
                val errorMessage = (loginResult?.errorMessage
                    ?: loginResult?.loginException?.localizedMessage
                    ?: when (loginResult?.loginResultType) {
                        LoginResultType.BrokerFailure, LoginResultType.ApiFailure -> 2131952348
                        LoginResultType.StillLoggedIn -> 2131952236
                        LoginResultType.Timeout -> 2131952355
                        else -> 2131952338
                    })
                trackError(
                    if (isBiometricLogin) "biometrics" else "credentials",
                    application.getErrorMessage(errorMessage),
                    "${loginResult?.statusCode}"
                )
                val wrappedErrorMessage = ErrorMessageOrRes(errorMessage)
                errorMessageEvent.value = wrappedErrorMessage
            }
        }
    }

    fun login(username: String, password: String) {
        viewModelScope.launch {
            loading.emit(true)
            // Whitespace-only input counts as blank. The loading flag is reset before each early
            // return so it does not stay on.
            if (username.isBlank() || password.isBlank()) {
                errorMessageEvent.value =
                    ErrorMessageOrRes(2131952350)
                loading.emit(false)
                return@launch
            }
            // Check that the username only contains printable ASCII characters
            for (i in username) {
                // Accepts ' ' (0x20) through '~' (0x7E); control characters, DEL and non-ASCII
                // letters such as 'ä' are rejected. The password is not checked.
                if (i < ' ' || i >= '\u007f') {
                    errorMessageEvent.value =
                        ErrorMessageOrRes(2131952349)
                    loading.emit(false)
                    return@launch
                }
            }
            try {
                loginResult = loginController.doCredentialsLogin(
                    Credentials(
                        username, password
                    ), showBiometricPrompt = false
                )
                loginResultEvent.value = loginResult
            } catch (e: MFAException) {
                exceptionEvent.value = e
            } finally {
                loading.emit(false)
            }
        }
    }

    /**
     * Runs on the main thread because LiveData values are set there. Every check is treated as
     * biometric with the prompt flag set, so a success raises biometricPromptEvent rather than
     * finishing the login.
     */
    suspend fun checkCredentials(username: String, password: String): Unit = withContext(
        Dispatchers.Main
    ) {
        loading.emit(true)

        val loginResultOrig = loginResult
        // keep the previous login result on the application before checking again
        (loginController.application.value as MeinA1Application).loginResult = loginResultOrig
        loginResult =
            loginController.checkLoginCredentials(Credentials(username, password))
        handleLoginResult(loginResult, true, true)
        loading.emit(false)
    }
}
