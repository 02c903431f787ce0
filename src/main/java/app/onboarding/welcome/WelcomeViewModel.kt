package app.onboarding.welcome

import androidx.lifecycle.ViewModel
import at.galvevio.android.meina1.ui.kirk.onboarding.KirkOnboardingViewModel

/**
 * Helps with the creation and maintenance of WelcomeFragments UI Data in a lifecycle-aware fashion.
 */
class WelcomeViewModel(val processViewModel: KirkOnboardingViewModel) : ViewModel() {

    /**
     * Runs once per view model, not again on configuration changes.
     */
    init {
        processViewModel.displayCurrentStep("WELCOME")
    }

}
