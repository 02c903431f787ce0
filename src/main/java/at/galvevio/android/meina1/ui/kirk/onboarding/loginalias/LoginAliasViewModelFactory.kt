package at.galvevio.android.meina1.ui.kirk.onboarding.loginalias

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import at.galvevio.android.meina1.providers.mobile.MobileProvider2
import at.galvevio.android.meina1.ui.kirk.onboarding.KirkOnboardingViewModel

class LoginAliasViewModelFactory(
    private val processViewModel: KirkOnboardingViewModel,
    private val udmProvider: MobileProvider2
) : ViewModelProvider.Factory {

    /**
     * Uses reflection to find a public constructor taking (KirkOnboardingViewModel,
     * MobileProvider2); a class without one makes getConstructor throw NoSuchMethodException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        modelClass.getConstructor(
            KirkOnboardingViewModel::class.java,
            MobileProvider2::class.java
        ).newInstance(processViewModel, udmProvider)
}
