/*
 * Sends the login alias to the user-data provider in a coroutine and reports the result to the
 * shared onboarding view model. On success it advances to the next step. Middleware failures and
 * validation failures become error messages and tracking calls. The fragment must set loginAlias
 * before calling sendLoginAlias. The listener registered in init calls the same method whenever
 * the onboarding model hands it SEND_LOGIN_ALIAS.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding.loginalias

import at.galvevio.android.meina1.R
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.providers.mobile.UserDataManagementProvider
import at.galvevio.android.meina1.providers.mobile.model.udm.ChangeUserDetailsValidationException
import at.galvevio.android.meina1.ui.kirk.onboarding.KirkLastAction
import at.galvevio.android.meina1.ui.kirk.onboarding.KirkOnboardingViewModel
import at.galvevio.android.meina1.util.ErrorMessageOrRes

import kotlinx.coroutines.launch

class KirkLoginAliasViewModel(
    val processViewModel: KirkOnboardingViewModel,
    val udmProvider: UserDataManagementProvider
) : ViewModel() {

    /**
     * Holds field-level errors that the fragment shows under the input: the first email validation
     * message, or the fragment's invalid-format error. Other failures go to
     * processViewModel.showError instead.
     */
    val errors: MutableLiveData<ErrorMessageOrRes> = MutableLiveData()

    /**
     * Must be set before sendLoginAlias runs, or the empty default is what gets sent.
     */
    var loginAlias: String = ""

    init {
        processViewModel.addListener(SendLoginAliasActionListener(this))
    }

    fun sendLoginAlias() {
        viewModelScope.launch {
            // Recorded before the request starts, so it is set even when the update fails.
            processViewModel.setLastAction(KirkLastAction.SEND_LOGIN_ALIAS)
            processViewModel.showLoading()
            try {
                udmProvider.updateLoginAlias(loginAlias)
                processViewModel.trackSuccess()
                processViewModel.nextStep()
            } catch (e: MiddlewareException) {
                e.printStackTrace()
                processViewModel.showError(ErrorMessageOrRes(e.localizedMessage))
                processViewModel.trackResultErrorForCurrent(e.localizedMessage)
            } catch (e: ChangeUserDetailsValidationException) {
                e.printStackTrace()
                // Only the first email validation error is shown; an empty list falls back to the
                // generic internal-error string.
                if (e.emailValidationErrors.size > 0) {
                    val errorMessage = e.emailValidationErrors[0].displayMessage
                    errors.value = ErrorMessageOrRes(errorMessage)
                    processViewModel.trackResultErrorForCurrent(errorMessage)
                } else {
                    processViewModel.showError(ErrorMessageOrRes(R.string.mwc_exception_internal_error))
                    processViewModel.trackErrorResult(R.string.mwc_exception_internal_error)
                }
            } finally {
                // Runs whether the update succeeds or throws, so the loading indicator is cleared
                // after every attempt.
                processViewModel.hideLoading()
            }
        }
    }
}
