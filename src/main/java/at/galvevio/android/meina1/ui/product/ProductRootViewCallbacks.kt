/*
 * Shows MyCyberProtectionFragment's loading overlay on start and hides it on stop.
 */
package at.galvevio.android.meina1.ui.product

import at.galvevio.android.meina1.util.Startable
import at.galvevio.android.meina1.util.show
import at.galvevio.android.meina1.util.gone

class ProductRootViewCallbacks(
    private val fragment: MyCyberProtectionFragment,
) : Startable {

    override fun start() {
        // The binding must be set, because a null binding throws here.
        fragment.binding!!.loadingOverlay.root.show()
    }

    override fun stop() {
        fragment.binding!!.loadingOverlay.root.gone()
    }
}
