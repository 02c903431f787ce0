package at.galvevio.android.meina1.ui.product

import at.galvevio.android.meina1.util.Startable
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show

/**
 * Shows the detail screen's loading layout while a PDF downloads.
 */
class CyberProtectionLoadingCallback(private val fragment: BuyCyberProtectionDetailFragment) : Startable {
    override fun start() {
        fragment.binding?.loadingLayout?.root?.show()
    }

    override fun stop() {
        fragment.binding?.loadingLayout?.root?.gone()
    }
}
