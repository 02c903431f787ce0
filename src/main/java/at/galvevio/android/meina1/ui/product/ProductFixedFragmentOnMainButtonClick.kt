package at.galvevio.android.meina1.ui.product

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

// Reloads the screen data after the error screen's main button was pressed.
internal fun ProductFixedFragment.onMainButtonClick() {
    // Tied to the view scope, so leaving the screen cancels the reload.
    viewLifecycleOwner.lifecycleScope.launch {
        loadData()
    }
}
