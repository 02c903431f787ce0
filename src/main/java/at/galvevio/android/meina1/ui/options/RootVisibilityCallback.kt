/*
 * Shows the fragment's loading overlay on start and hides it on stop. Both calls require the
 * fragment's binding to be set, so they only work while its view exists.
 */
package at.galvevio.android.meina1.ui.options

import at.galvevio.android.meina1.util.Startable
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show

class RootVisibilityCallback(private val fragment: OrderOptionFragment) : Startable {
    override fun start() {
        fragment.binding!!.loadingLayout.root.show()
    }

    override fun stop() {
        fragment.binding!!.loadingLayout.root.gone()
    }
}
