package at.galvevio.android.meina1.ui.options

import at.galvevio.android.meina1.util.Startable
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show2

/**
 * Shows the fragment's loading overlay for the duration of a PDF download.
 */
class PdfDownloadListener(private val fragment: OrderFixedOptionFragment): Startable {

    override fun start() {
        // binding throws if the fragment's view has already been destroyed.
        fragment.binding.loadingLayout.root.show2()
    }

    override fun stop() {
        fragment.binding.loadingLayout.root.gone()
    }
}
