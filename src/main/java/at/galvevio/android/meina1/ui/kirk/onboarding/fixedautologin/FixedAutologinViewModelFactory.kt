/*
 * Creates the fixed-autologin view model by reflection, passing the shared onboarding view model
 * and settings provider to a two-argument constructor.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding.fixedautologin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import at.galvevio.android.meina1.providers.common.SettingsProvider
import at.galvevio.android.meina1.ui.kirk.onboarding.KirkOnboardingViewModel

class FixedAutologinViewModelFactory(
    val processViewModel: KirkOnboardingViewModel,
    val settingsProvider: SettingsProvider
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A requested class without a public (KirkOnboardingViewModel, SettingsProvider)
        // constructor makes getConstructor throw NoSuchMethodException.
        return modelClass.getConstructor(KirkOnboardingViewModel::class.java, SettingsProvider::class.java)
            .newInstance(processViewModel, settingsProvider)
    }
}
