/*
 * Keeps the state of the autologin call-number onboarding step in LiveData and reports SMS number
 * and SMS TAN failures. When it is constructed, it adds an AutologinActionDispatcher as a listener
 * on processViewModel and starts the subscriber number check. The two companion handlers sort an
 * error code into one of two paths. A matched code goes to a step-local error LiveData. Any other
 * code goes to the process-wide error shown through processViewModel. Both paths track the result
 * under a step label.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding.autologincallnumber

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.providers.common.SettingsProvider
import at.galvevio.android.meina1.providers.mobile.UdmProvider
import at.galvevio.android.meina1.ui.kirk.onboarding.KirkOnboardingViewModel
import at.galvevio.android.meina1.util.ErrorMessageOrRes
import kotlinx.coroutines.launch
import logging.ErrorLogger
import app.subscription.SubscriberContext
import at.galvevio.android.meina1.ui.widget.TitleItem
import at.galvevio.android.meina1.util.RunOnce

class KirkAutologinCallnumberViewModel(
    val processViewModel: KirkOnboardingViewModel,
    val udmProvider: UdmProvider,
    val settingsProvider: SettingsProvider,
    val subscriberContext: SubscriberContext,
    val trackingLabelSmsNumber: String,
    val trackingLabelSmsTan: String
) : ViewModel() {

    var handled: Boolean = false

    /**
     * Set once the first SMS number was verified; later verified numbers replace that entry.
     */
    var hasPendingRequest: Boolean = false

    val subscriberNumbers = MutableLiveData<List<TitleItem>>()
    val selectedNumber = MutableLiveData<Boolean>()
    val tanRequest = MutableLiveData<RunOnce<String>>()
    val tanSent = MutableLiveData<RunOnce<List<TitleItem>>>()
    val numberChecked = MutableLiveData<RunOnce<String>>()
    val smsNumberError = MutableLiveData<ErrorMessageOrRes>()
    val smsTanError = MutableLiveData<ErrorMessageOrRes>()
    val tanLoading = MutableLiveData<Boolean>()
    val tanDisplayed = MutableLiveData<Boolean>()

    val subscriberNumberList: MutableList<String> = mutableListOf()

    var pendingTan: String = ""
    var pendingNumber: String = ""

    /**
     * checkSubscriberNumbers runs on viewModelScope, so it is cancelled if the view model is
     * cleared before the check finishes.
     */
    init {
        // register the autologin callback
        processViewModel.addListener(
            AutologinActionDispatcher(
                this
            )
        )

        // initial subscriber number check
        viewModelScope.launch { checkSubscriberNumbers() }
    }

    companion object {

        @JvmStatic
        fun handleSmsNumberError(
            viewModel: KirkAutologinCallnumberViewModel,
            errorCode: Int,
            errorMessage: String?
        ) {
            // A when expression takes the first branch that matches. So 612 gets its own text even
            // though it also lies in 600..614, and 661 keeps the passed message. A code such as
            // 615 matches nothing, becomes null and falls through to the general error path.
            val localErrorMessageOrRes = when (errorCode) {
                430 -> ErrorMessageOrRes(R.string.onboarding_sms_number_error_tap_code_calls_code_430)
                612 -> ErrorMessageOrRes(R.string.onboarding_sms_number_error_tap_code_calls_code_612)
                in 620..622 -> ErrorMessageOrRes(R.string.onboarding_sms_number_error_tap_code_calls_code_620_to_622)
                661 -> ErrorMessageOrRes(errorMessage)
                in 600..614 -> ErrorMessageOrRes(errorMessage)
                else -> null
            }
            viewModel.processViewModel.let {
                if (localErrorMessageOrRes != null) {
                    it.trackResultError(localErrorMessageOrRes, "SMS_NUMBER")
                    // LiveData value is set synchronously, so both handlers must be called on the
                    // main thread.
                    viewModel.smsNumberError.value = localErrorMessageOrRes
                } else {
                    ErrorLogger.log(errorMessage)
                    it.trackResultErrorMessage(errorMessage, "SMS_NUMBER")
                    // A null errorMessage is still wrapped and passed on; what is shown then
                    // depends on ErrorMessageOrRes.
                    it.showError(ErrorMessageOrRes(errorMessage))
                }
            }
        }

        @JvmStatic
        fun handleSmsTanError(
            viewModel: KirkAutologinCallnumberViewModel,
            errorCode: Int,
            errorMessage: String?
        ) {
            // Here 430 keeps the passed message, 612 is matched before the 600..618 range and gets
            // its own text, and a code such as 619 gives null and takes the general error path.
            val sms = when (errorCode) {
                430 -> ErrorMessageOrRes(errorMessage)
                612 -> ErrorMessageOrRes(R.string.onboarding_sms_tan_tap_code_calls_code_612)
                in 600..618 -> ErrorMessageOrRes(R.string.onboarding_sms_tan_tap_code_calls_code_600_to_618)
                else -> null
            }
            viewModel.processViewModel.let {
                if (sms != null) {
                    it.trackResultError(sms, "SMS_TAN")
                    viewModel.smsTanError.value = sms
                } else {
                    ErrorLogger.log(errorMessage)
                    it.trackResultErrorMessage(errorMessage, "SMS_TAN")
                    it.showError(ErrorMessageOrRes(errorMessage))
                }
            }
        }
    }
}
