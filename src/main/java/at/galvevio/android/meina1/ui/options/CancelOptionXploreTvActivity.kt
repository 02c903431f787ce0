/*
 * Shows CancelOptionXploreTvFragment inside an overlay screen, added in onCreate after the base
 * overlay setup.
 */
package at.galvevio.android.meina1.ui.options

import android.os.Bundle
import at.galvevio.android.meina1.ui.core.OverlayActivity

class CancelOptionXploreTvActivity : OverlayActivity() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addFragment(CancelOptionXploreTvFragment(), false)
    }
}
