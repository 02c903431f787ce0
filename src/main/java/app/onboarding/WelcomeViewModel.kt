package app.onboarding

import androidx.lifecycle.ViewModel
import at.galvevio.android.meina1.ui.kirk.onboarding.KirkOnboardingViewModel

class WelcomeViewModel(
    private val processViewModel: KirkOnboardingViewModel,
    trackingLabel: String
) : ViewModel() {
    /**
     * The display is tracked once per ViewModel instance, not each time the view is recreated.
     */
    init {
        processViewModel.trackDisplay("WELCOME", trackingLabel)
    }

    // Tracks the click and tells the onboarding flow that the welcome step is done
    fun trackClicks(trackingLabel: String) {
        processViewModel.trackClick("WELCOME", trackingLabel)
        processViewModel.nextStep()
    }
}
