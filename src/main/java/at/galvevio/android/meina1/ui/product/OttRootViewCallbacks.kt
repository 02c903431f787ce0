/*
 * Shows the eID fragment's loading overlay on start and hides it on stop.
 */
package at.galvevio.android.meina1.ui.product

import at.galvevio.android.meina1.util.Startable
import at.galvevio.android.meina1.util.show
import at.galvevio.android.meina1.util.gone

class OttRootViewCallbacks(private val fragment: ProductOttEidFragment) : Startable {

    override fun start() {
        // Throws if the fragment's binding is null.
        fragment.binding!!.loadingOverlay.root.show()
    }

    override fun stop() {
        fragment.binding!!.loadingOverlay.root.gone()
    }
}
