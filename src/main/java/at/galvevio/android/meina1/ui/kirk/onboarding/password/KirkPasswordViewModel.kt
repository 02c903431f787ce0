package at.galvevio.android.meina1.ui.kirk.onboarding.password

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.providers.mobile.model.udm.ChangePasswordValidationException
import at.galvevio.android.meina1.ui.kirk.onboarding.KirkLastAction
import at.galvevio.android.meina1.ui.kirk.onboarding.trackResultErrorForCurrent
import at.galvevio.android.meina1.ui.kirk.onboarding.trackSuccess
import at.galvevio.android.meina1.util.ErrorMessageOrRes
import kotlinx.coroutines.launch

class KirkPasswordViewModel : ViewModel() {
    /**
     * Changes the password on the server, then navigates on success or shows the error; the
     * loading indicator is hidden on every path.
     */
    fun sendIdentityAdminPassword() {
        viewModelScope.launch {
            processViewModel.setLastAction(KirkLastAction.SEND_PASSWORD)
            processViewModel.showLoading()
            try {
                udmProvider.changePassword(pendingPassword)
                trackSuccess(processViewModel)
                navigationEvent.value = true
            } catch (ex: ChangePasswordValidationException) {
                // Only the first validation error is shown; with no errors or no message, the
                // generic password error resource is used instead.
                val displayedRegexMessage = ex.passwordValidationErrors?.firstOrNull()?.displayMessage
                passwordErrorMessage.value = ErrorMessageOrRes(
                    displayedRegexMessage ?: R.string.kirk_password_error
                )
                trackResultErrorForCurrent(processViewModel, displayedRegexMessage)
            } catch (ex: MiddlewareException) {
                ex.printStackTrace()
                processViewModel.showError(
                    ErrorMessageOrRes(ex.localizedMessage)
                )
                trackResultErrorForCurrent(processViewModel, ex.localizedMessage)
            } finally {
                // Runs after success, after either caught failure, and also when any other
                // exception propagates.
                processViewModel.hideLoading()
            }
        }
    }
}
