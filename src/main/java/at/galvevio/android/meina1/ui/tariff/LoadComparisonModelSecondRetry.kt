package at.galvevio.android.meina1.ui.tariff

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Retry after a middleware failure. It reruns the full setupViews, which rebuilds the screen and
 * reloads.
 */
internal class LoadComparisonModelSecondRetry(private val fragment: TariffComparisonFragment) : RetryCallback {

    override fun onMainButtonClick() {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.setupViews()
        }
    }
}
