package at.galvevio.android.meina1.ui.settings

import kotlinx.coroutines.CoroutineScope

// Reloads the SIM data when the main button is clicked
internal val SimDetailFragment.reloadOnMainButtonClick: suspend CoroutineScope.() -> Unit
    get() = {
        loadData()
    }
