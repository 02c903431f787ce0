/*
 * Retries loading after an error by hiding the error screen, then reloading the comparison model.
 */
package at.galvevio.android.meina1.ui.tariff

import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.util.hide
import kotlinx.coroutines.launch

internal class LoadComparisonModelRetry(
        private val fragment: TariffComparisonFragment
) : RetryCallback {

    override fun onMainButtonClick() {
        // The view lifecycle scope cancels this reload when the fragment's view is destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.binding!!.errorScreen.hide()
            fragment.loadComparisonModel()
        }
    }
}
