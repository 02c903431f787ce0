package at.galvevio.android.meina1.ui.shop

import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.util.gone
import kotlinx.coroutines.launch

internal suspend fun ShopFinderListActivity.onMainButtonClick() {
    // Hides the error screen before loadData shows the loader again.
    binding.errorScreen.gone()
    loadData()
}

/** Starts onMainButtonClick on the activity's lifecycle scope (for the error view's Java callback). */
fun ShopFinderListActivity.retryLoad() {
    lifecycleScope.launch { onMainButtonClick() }
}
