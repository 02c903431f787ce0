package at.galvevio.android.meina1.ui.kirk.onboarding.fixedautologin

import androidx.lifecycle.ViewModel
import at.galvevio.android.meina1.providers.common.SettingsProvider
import at.galvevio.android.meina1.ui.kirk.onboarding.KirkOnboardingViewModel

class KirkFixedAutologinViewModel(
    val processViewModel: KirkOnboardingViewModel, val settingsProvider: SettingsProvider
) : ViewModel() {

    var dirty = false

    var enabled = true

    /**
     * Every new instance adds another listener to the shared onboarding view model.
     */
    init {
        processViewModel.addListener(FixedAutologinActionListener(this))
    }
}
