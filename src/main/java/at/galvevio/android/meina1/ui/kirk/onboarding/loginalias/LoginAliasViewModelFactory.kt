package at.galvevio.android.meina1.ui.kirk.onboarding.loginalias

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import at.galvevio.android.meina1.providers.mobile.UserDataManagementProvider
import at.galvevio.android.meina1.ui.kirk.onboarding.KirkOnboardingViewModel

class LoginAliasViewModelFactory(
    private val processViewModel: KirkOnboardingViewModel,
    private val udmProvider: UserDataManagementProvider
) : ViewModelProvider.Factory {

    /**
     * Uses reflection to find a public constructor taking (KirkOnboardingViewModel,
     * UserDataManagementProvider); a class without one makes getConstructor throw NoSuchMethodException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        modelClass.getConstructor(
            KirkOnboardingViewModel::class.java,
            UserDataManagementProvider::class.java
        ).newInstance(processViewModel, udmProvider)
}
