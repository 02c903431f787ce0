/*
 * Hosts OrderOptionFragment in an overlay, adding it only on first creation, not on recreation.
 */
package at.galvevio.android.meina1.ui.options

import android.os.Bundle
import at.galvevio.android.meina1.ui.core.OverlayActivity

class OrderOptionActivity : OverlayActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState == null) showFragment(OrderOptionFragment(), false)
    }
}
