/*
 * Creates the requested ViewModel by reflection, passing only the onboarding view model.
 */
package app.onboarding.welcome

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import at.galvevio.android.meina1.ui.kirk.onboarding.KirkOnboardingViewModel

/**
 * Factory for creating WelcomeViewModel instances.
 */
class WelcomeViewModelFactory(private val processViewModel: KirkOnboardingViewModel): ViewModelProvider.Factory {
    /**
     * modelClass needs a public constructor taking exactly one KirkOnboardingViewModel; otherwise
     * getConstructor throws.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return modelClass.getConstructor(KirkOnboardingViewModel::class.java).newInstance(processViewModel)
    }
}
