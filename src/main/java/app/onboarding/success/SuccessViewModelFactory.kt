/*
 * Creates the requested ViewModel by reflection, handing it the onboarding view model and a label
 * string.
 */
package app.onboarding.success

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import at.galvevio.android.meina1.ui.kirk.onboarding.KirkOnboardingViewModel

/**
 * An minimal factory for creating SuccessViewModel instances.
 */
class SuccessViewModelFactory(internal val processViewModel: KirkOnboardingViewModel, private val clickEventLabel: String): ViewModelProvider.Factory {
    /**
     * modelClass must have a public (KirkOnboardingViewModel, String) constructor; if it lacks
     * one, getConstructor throws NoSuchMethodException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return modelClass.getConstructor(KirkOnboardingViewModel::class.java, String::class.java).newInstance(processViewModel, clickEventLabel)
    }
}
