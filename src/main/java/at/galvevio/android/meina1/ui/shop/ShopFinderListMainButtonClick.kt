package at.galvevio.android.meina1.ui.shop

import at.galvevio.android.meina1.util.gone

internal suspend fun ShopFinderListActivity.onMainButtonClick() {
    // Hides the error screen before loadData shows the loader again.
    binding.errorScreen.gone()
    loadData()
}
