/*
 * Reports the success screen as displayed, using the headline string resolved through the
 * onboarding view model's analytics context, once per instance.
 */
package app.onboarding.success

import androidx.lifecycle.ViewModel
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.kirk.onboarding.KirkOnboardingViewModel

/**
 * View model for the success screen.
 */
class SuccessViewModel(val processViewModel: KirkOnboardingViewModel, val clickEventLabel: String) : ViewModel() {

    init {
        val title = processViewModel.analytics.context.getString(R.string.onboarding_success_headline)
        processViewModel.trackDisplay("SUCCESS", title)
    }

}
