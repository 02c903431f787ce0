/*
 * Holds the fixed-autologin choices and sends them through the settings provider. Construction
 * registers a listener on the onboarding view model, so a replayed SEND_FIXED_AUTOLOGIN action
 * calls the send function again. A send shows loading, then on success tracks and advances the
 * step, or on MiddlewareException shows and tracks the error; loading is hidden in both cases.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding.fixedautologin

import androidx.lifecycle.ViewModel
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.providers.common.SettingsProvider
import at.galvevio.android.meina1.ui.kirk.onboarding.KirkLastAction
import at.galvevio.android.meina1.ui.kirk.onboarding.KirkOnboardingViewModel
import at.galvevio.android.meina1.util.ErrorMessageOrRes

class KirkFixedAutologinViewModel(
    val processViewModel: KirkOnboardingViewModel, val settingsProvider: SettingsProvider
) : ViewModel() {

    var dirty = false

    var enabled = true

    init {
        processViewModel.addListener(FixedAutologinActionListener(this))
    }
}

/**
 * Sends the autologin switch state and access choice held by the view model; the send button and
 * the retry of the last action both run it.
 */
suspend fun sendFixedAutologinSettings(viewModel: KirkFixedAutologinViewModel) {
    // Recorded before the call, so after a failure the onboarding view model can replay this exact
    // send through the registered listener.
    viewModel.processViewModel.setLastAction(KirkLastAction.SEND_FIXED_AUTOLOGIN)
    viewModel.processViewModel.showLoading()

    try {
        viewModel.settingsProvider.updateHomeLoginStatusFixed(viewModel.enabled, viewModel.dirty)

        viewModel.processViewModel.trackSuccess()
        viewModel.processViewModel.nextStep()
    } catch (e: MiddlewareException) {
        e.printStackTrace()
        viewModel.processViewModel.showError(ErrorMessageOrRes(e.localizedMessage))
        viewModel.processViewModel.trackResultErrorForCurrent(e.localizedMessage)
    } finally {
        viewModel.processViewModel.hideLoading()
    }
}
