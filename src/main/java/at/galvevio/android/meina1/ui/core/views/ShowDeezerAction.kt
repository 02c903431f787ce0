package at.galvevio.android.meina1.ui.core.views

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Action that opens Deezer within the fragment's view lifecycle scope.
 */
class ShowDeezerAction(
    private val fragment: DeezerFragment
) : () -> Unit {

    /**
     * Tied to the view lifecycle, so the download is cancelled with the fragment's view.
     */
    override fun invoke() {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.downloadDeezerPdf()
        }
    }
}
