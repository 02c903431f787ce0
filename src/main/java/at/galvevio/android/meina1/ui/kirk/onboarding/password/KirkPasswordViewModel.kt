/*
 * Holds the state of the password onboarding step as LiveData, which fragment observers turn into
 * field errors, check marks and navigation. sendIdentityAdminPassword submits pendingPassword
 * through the provider in viewModelScope, showing loading around the call. Success emits a
 * navigation event, a validation failure sets the password field error, and a middleware failure
 * is reported as a process-level error. toCheckState maps a rule's result to a check-mark state.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding.password

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.providers.mobile.model.udm.ChangePasswordValidationException
import at.galvevio.android.meina1.ui.kirk.onboarding.KirkLastAction
import at.galvevio.android.meina1.providers.mobile.UserDataManagementProvider
import at.galvevio.android.meina1.ui.kirk.onboarding.KirkOnboardingViewModel
import at.galvevio.android.meina1.ui.widget.CheckMarkView.Companion.State
import at.galvevio.android.meina1.util.ErrorMessageOrRes
import kotlinx.coroutines.launch
import app.subscription.SubscriberContext

class KirkPasswordViewModel(
    val processViewModel: KirkOnboardingViewModel,
    val udmProvider: UserDataManagementProvider,
    val subscriberContext: SubscriberContext
) : ViewModel()
{
    val passwordErrorMessage = MutableLiveData<ErrorMessageOrRes>()
    val passwordRepeatErrorMessage = MutableLiveData<ErrorMessageOrRes>()
    val lengthRule = MutableLiveData<State>()
    val digitRule = MutableLiveData<State>()
    val uppercaseRule = MutableLiveData<State>()
    val matchRule = MutableLiveData<State>()
    val navigationEvent = MutableLiveData<Any>()

    /**
     * With a whole-string match, these require the text to start with an uppercase letter or a
     * digit; a search anywhere in the text would also accept "abC" or "ab1".
     */
    val uppercaseRegex = Regex("[A-Z].*")
    val digitRegex = Regex("\\d.*")

    /**
     * This is the password that sendIdentityAdminPassword submits, so it must be set before that
     * call; by default it is empty.
     */
    var pendingPassword = ""

    init
    {
        // The listener is registered at construction, so actions of the shared process view model
        // reach this instance for its whole lifetime.
        processViewModel.addListener(KirkPasswordActionListener(this))
    }

    fun sendIdentityAdminPassword() {
        viewModelScope.launch {
            // The last action is recorded before the request, so it is set even when the change
            // fails.
            processViewModel.setLastAction(KirkLastAction.SEND_PASSWORD)
            processViewModel.showLoading()
            try {
                udmProvider.changePassword(pendingPassword)
                processViewModel.trackSuccess()
                navigationEvent.value = true
            } catch (ex: ChangePasswordValidationException) {
                // The first server validation message is shown; if the list is null or empty, the
                // generic kirk_password_error resource is used instead.
                val displayedRegexMessage = ex.passwordValidationErrors?.firstOrNull()?.displayMessage
                passwordErrorMessage.value = ErrorMessageOrRes(
                    displayedRegexMessage ?: R.string.kirk_password_error
                )
                // The tracked value can be null when the fallback resource is shown.
                processViewModel.trackResultErrorForCurrent(displayedRegexMessage)
            } catch (ex: MiddlewareException) {
                ex.printStackTrace()
                processViewModel.showError(
                    ErrorMessageOrRes(ex.localizedMessage)
                )
                processViewModel.trackResultErrorForCurrent(ex.localizedMessage)
            } finally {
                // Loading is hidden after success and after both caught failures; any other
                // exception still hides it before propagating.
                processViewModel.hideLoading()
            }
        }
    }

    companion object {
        /**
         * A met condition wins over the error flag: (true, true) gives CHECKED, (false, true)
         * gives ERROR, and (false, false) gives UNCHECKED.
         */
        fun toCheckState(condition: Boolean, error: Boolean): State {
            return if (condition) {
                State.CHECKED
            } else if (error) {
                State.ERROR
            } else {
                State.UNCHECKED
            }
        }
    }
}
