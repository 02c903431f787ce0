package at.galvevio.android.meina1.ui.login.credentials

import at.galvevio.android.meina1.R
import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics2.AnalyticsHelper
import app.subscription.SubscriberContext
import at.galvevio.android.meina1.app.Credentials
import at.galvevio.android.meina1.app.LoginResult
import at.galvevio.android.meina1.app.LoginResult.LoginResultType
import at.galvevio.android.meina1.app.controller.AppController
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
    val loginController: LoginController,
    val appController: AppController,
    val analyticsHelper: AnalyticsHelper,
    val subscriberContext: SubscriberContext,
    val application: Application,
) : LoginAnalytics(analyticsHelper) {

    val busyState = MutableStateFlow(false)
    /**
     * LiveData keeps its last value, so an observer that subscribes again receives it once more.
     */
    val authErrors = MutableLiveData<Any?>()
    val navigationEvents = MutableLiveData<Any?>()
    val storeLiveData = MutableLiveData<Any?>()
    val dialogEvents = MutableLiveData<Any?>()

    // The screen reads the events above under these typed names: an error text, the login result
    // it goes on with, a success that first asks to store the credentials, the MFA step that opens
    // the SMS-TAN sheet (reset to null by the screen), and the busy flag.
    @Suppress("UNCHECKED_CAST")
    val errorMessage get() = authErrors as MutableLiveData<ErrorMessageOrRes>
    @Suppress("UNCHECKED_CAST")
    val loginResult get() = navigationEvents as MutableLiveData<LoginResult?>
    @Suppress("UNCHECKED_CAST")
    val biometricLoginResult get() = storeLiveData as MutableLiveData<LoginResult?>
    @Suppress("UNCHECKED_CAST")
    val mfaException get() = dialogEvents as MutableLiveData<MFAException?>
    val loadingState get() = busyState

    private var lastLoginResult: LoginResult? = null

    /**
     * When shouldShowBiometricPrompt is set, a success is posted to biometricLoginResult instead
     * of being tracked and continuing to the privacy check. A failure picks its message like the
     * biometric screen: result text, then exception text, then a resource id by type.
     */
    fun handleLoginResult(
        loginResult: LoginResult?,
        shouldShowBiometricPrompt: Boolean,
        isBiometricLogin: Boolean
    ) {
        viewModelScope.launch {
            if (loginResult?.isLoginSuccess() == true) {
                if (shouldShowBiometricPrompt) {
                    biometricLoginResult.value = loginResult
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
                        LoginResultType.BrokerFailure, LoginResultType.ApiFailure -> R.string.error_service_unavailable
                        LoginResultType.StillLoggedIn -> R.string.error_still_logged_in
                        LoginResultType.Timeout -> R.string.error_timeout
                        else -> R.string.mwc_exception_internal_error
                    })
                val wrappedErrorMessage = ErrorMessageOrRes(errorMessage)
                trackError(
                    if (isBiometricLogin) "biometrics" else "credentials",
                    wrappedErrorMessage.resolve(application),
                    "${loginResult?.statusCode}"
                )
                this@LoginCredentialsViewModel.errorMessage.value = wrappedErrorMessage
            }
        }
    }

    fun login(username: String, password: String) {
        viewModelScope.launch {
            loadingState.emit(true)
            // Whitespace-only input counts as blank. The loading flag is reset before each early
            // return so it does not stay on.
            if (username.isBlank() || password.isBlank()) {
                errorMessage.value =
                    ErrorMessageOrRes(R.string.login_error_missing_credentials)
                loadingState.emit(false)
                return@launch
            }
            // Check that the username only contains printable ASCII characters
            for (i in username) {
                // Accepts ' ' (0x20) through '~' (0x7E); control characters, DEL and non-ASCII
                // letters such as 'ä' are rejected. The password is not checked.
                if (i < ' ' || i >= '\u007f') {
                    errorMessage.value =
                        ErrorMessageOrRes(R.string.login_error_invalid_username)
                    loadingState.emit(false)
                    return@launch
                }
            }
            try {
                lastLoginResult = loginController.doCredentialsLogin(
                    Credentials(
                        username, password
                    ), false
                )
                loginResult.value = lastLoginResult
            } catch (e: MFAException) {
                mfaException.value = e
            } finally {
                loadingState.emit(false)
            }
        }
    }

    /**
     * Runs on the main thread because LiveData values are set there. Every check is treated as
     * biometric with the prompt flag set, so a success raises biometricLoginResult rather than
     * finishing the login.
     */
    fun checkCredentials(username: String, password: String) {
        viewModelScope.launch {
            loadingState.emit(true)

            val loginResultOrig = lastLoginResult
            // keep the previous login result on the application before checking again
            (application as MeinA1Application).loginResult = loginResultOrig
            lastLoginResult =
                loginController.checkLoginCredentials(Credentials(username, password))
            handleLoginResult(lastLoginResult, true, true)
            loadingState.emit(false)
        }
    }
}
