package at.galvevio.android.meina1.ui.login.smstan

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.subscription.SubscriberContext

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.controller.AppController
import at.galvevio.android.meina1.app.controller.LoginController
import at.galvevio.android.meina1.mwc.service.mfa.MFAException
import at.galvevio.android.meina1.ui.login.LoginAnalytics

import analytics2.AnalyticsHelper

import oauth.signpost.exception.OAuthNotAuthorizedException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The TAN screen observes these holders and submits through this view model; it reports analytics
 * via the LoginAnalytics base.
 */
class LoginSmsTanViewModel(
    val loginController: LoginController,
    val analytics: AnalyticsHelper,
    val subscriberContext: SubscriberContext,
    val appController: AppController,
    val application: Application
) : LoginAnalytics(analytics) {
    val smsTanRequestState = MutableLiveData<SMSTANRequestState?>()
    val loginState = MutableLiveData<SMSTANResultState?>()
    /**
     * The screen ignores null, so posting null leaves an error banner that is already shown in
     * place.
     */
    val errorMessage = MutableLiveData<String?>()

    /** The number an SMS TAN was sent to from the request screen, which then opens the TAN dialog. */
    val loginResult = MutableLiveData<String>()
    /**
     * This starts at false, so a new collector enables the confirm button straight away.
     */
    val loadingState = MutableStateFlow<Boolean>(false)

    /**
     * Asks the gateway to send an SMS TAN to [msisdn]. [isMfa] marks the request the TAN dialog
     * sends on its own for the second login factor; any other request hands the number on through
     * [loginResult], which the request screen follows to the TAN dialog.
     */
    fun requestSmsTan(msisdn: String, isMfa: Boolean = false) {
        viewModelScope.launch {
            loadingState.value = true
            smsTanRequestState.value = SMSTANRequestState.RequestInProgress
            try {
                loginController.getOAuthClient().requestSmsTan(msisdn)
                smsTanRequestState.value = SMSTANRequestState.RequestSuccessful(msisdn)
                if (!isMfa) {
                    loginResult.value = msisdn
                }
            } catch (e: Exception) {
                // the gateway sends no TAN to a number it does not know
                val message = application.getString(R.string.onboarding_sms_number_error_tap_code_calls_code_430)
                smsTanRequestState.value = SMSTANRequestState.RequestFailed(message)
                errorMessage.value = message
            } finally {
                loadingState.value = false
            }
        }
    }

    /**
     * Logs in with the TAN the user typed, also as the second factor after [mfaException]. A success
     * goes on to the privacy check like every other login; a failure shows its message on the TAN
     * dialog.
     */
    fun loginWithTan(tan: String, mfaException: MFAException?) {
        viewModelScope.launch {
            loadingState.value = true
            try {
                val result = loginController.loginWithTan(tan, false)
                if (result.isLoginSuccess()) {
                    trackLogin("smstan")
                    appController.onPrivacyOnboardingCheck()
                } else {
                    val message = result.errorMessage
                        ?: result.loginException?.localizedMessage
                        ?: application.getString(R.string.general_error)
                    trackError("smstan", message, "${result.statusCode}")
                    loginState.value = SMSTANResultState.SendSMSTANFailed(message)
                    errorMessage.value = message
                }
            } catch (e: OAuthNotAuthorizedException) {
                // the gateway refused the TAN
                val message = application.getString(R.string.onboarding_sms_tan_tap_code_calls_code_600_to_618)
                loginState.value = SMSTANResultState.SendSMSTANFailed(message)
                errorMessage.value = message
            } catch (e: Exception) {
                val message = e.localizedMessage ?: application.getString(R.string.general_error)
                loginState.value = SMSTANResultState.SendSMSTANFailed(message)
                errorMessage.value = message
            } finally {
                loadingState.value = false
            }
        }
    }
}
