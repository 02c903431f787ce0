package at.galvevio.android.meina1.ui.product

import at.galvevio.android.meina1.util.Startable
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show

/**
 * Shows the product page's loading view while a contract PDF downloads.
 */
class DownloadCallback(private val fragment: ProductFragment) : Startable {
    override fun start() {
        fragment.binding?.productLoading?.root?.show()
    }

    override fun stop() {
        fragment.binding?.productLoading?.root?.gone()
    }
}
