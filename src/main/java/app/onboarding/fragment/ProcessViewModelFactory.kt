package app.onboarding.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import at.galvevio.android.meina1.ui.kirk.onboarding.KirkOnboardingViewModel

/**
 * Hands the same process view model instance to every view model it creates; reflection failures
 * surface as exceptions.
 */
class ProcessViewModelFactory(
    private val processViewModel: KirkOnboardingViewModel
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        // The model class needs a public constructor taking the process view model
            modelClass.getConstructor(KirkOnboardingViewModel::class.java).newInstance(processViewModel)
}
