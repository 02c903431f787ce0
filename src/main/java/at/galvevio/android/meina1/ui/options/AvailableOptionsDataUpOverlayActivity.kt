/*
 * Shows OrderOptionFragment inside an overlay screen, added in onCreate right after the base
 * overlay setup.
 */
package at.galvevio.android.meina1.ui.options

import android.os.Bundle
import at.galvevio.android.meina1.ui.core.OverlayActivity

class AvailableOptionsDataUpOverlayActivity : OverlayActivity() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addFragment(OrderOptionFragment(), false)
    }
}
