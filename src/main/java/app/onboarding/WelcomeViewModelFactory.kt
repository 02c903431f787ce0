/*
 * Builds WelcomeViewModel instances that carry the shared onboarding view model and a tracking
 * label.
 */
package app.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import at.galvevio.android.meina1.ui.kirk.onboarding.KirkOnboardingViewModel

class WelcomeViewModelFactory(
    private val processViewModel: KirkOnboardingViewModel,
    private val trackingLabel: String
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Reflection requires the requested class to declare a public (KirkOnboardingViewModel,
        // String) constructor. Otherwise getConstructor throws NoSuchMethodException.
        return modelClass.getConstructor(KirkOnboardingViewModel::class.java, String::class.java)
            .newInstance(processViewModel, trackingLabel)
    }
}
