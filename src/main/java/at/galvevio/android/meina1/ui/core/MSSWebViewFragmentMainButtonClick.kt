package at.galvevio.android.meina1.ui.core

import kotlinx.coroutines.CoroutineScope

internal class MSSWebViewFragmentMainButtonClick(
    private val fragment: MSSWebViewFragment
) {
    /**
     * The scope argument is not used here; a click simply reruns the fragment's loading of its
     * service URL.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.loadFromUrlService()
    }
}
