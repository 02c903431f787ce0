package at.galvevio.android.meina1.ui.settings

import kotlinx.coroutines.CoroutineScope

// Rebuilds the contracts part of the list after a network capability change
internal val SimDetailFragment.refreshOnCapabilitiesChanged: suspend CoroutineScope.() -> Unit
    get() = {
        refreshItems(false)
    }
