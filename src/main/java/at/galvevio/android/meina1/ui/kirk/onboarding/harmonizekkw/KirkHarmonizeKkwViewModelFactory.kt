/*
 * Builds a view model by reflection, calling the requested class's public constructor that takes a
 * KirkOnboardingViewModel and a ContractProvider with the two instances held here.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding.harmonizekkw

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import at.galvevio.android.meina1.providers.common.ContractProvider
import at.galvevio.android.meina1.ui.kirk.onboarding.KirkOnboardingViewModel

class KirkHarmonizeKkwViewModelFactory(
    private val processViewModel: KirkOnboardingViewModel,
    private val contractProvider: ContractProvider
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val constructor = modelClass
            .getConstructor(KirkOnboardingViewModel::class.java,ContractProvider::class.java)
        // The cast is unchecked. A class without that constructor fails earlier, in
        // getConstructor.
        return constructor.newInstance(processViewModel,contractProvider) as T
    }

}
