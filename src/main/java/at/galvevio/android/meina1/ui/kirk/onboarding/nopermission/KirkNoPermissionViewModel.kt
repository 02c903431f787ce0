/*
 * Backs the no-permission screen: creating it records a WELCOME display on the shared onboarding
 * view model, and a change-user click tracks, shows loading, logs out, hides loading and then
 * posts a one-shot redirect to events.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding.nopermission

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import at.galvevio.android.meina1.app.controller.LoginController
import at.galvevio.android.meina1.ui.kirk.onboarding.KirkOnboardingViewModel
import at.galvevio.android.meina1.util.RunOnce
import kotlinx.coroutines.launch

class KirkNoPermissionViewModel(val processViewModel: KirkOnboardingViewModel, val loginController: LoginController, trackingLabel: String):
    ViewModel() {

    init {
        processViewModel.trackDisplay("WELCOME", trackingLabel)
    }

    /**
     * Set from viewModelScope, which runs on the main thread, so assigning value directly is
     * allowed.
     */
    val events = MutableLiveData<RunOnce<Boolean>>()

    fun onChangeUserClick(trackingLabel: String) {
        // Steps run in order, and the redirect event is sent only after logout returns.
        viewModelScope.launch {
            processViewModel.trackClick("WELCOME", trackingLabel)
            processViewModel.showLoading()
            loginController.logout()
            processViewModel.hideLoading()
            events.value = RunOnce(true)
        }
    }
}
