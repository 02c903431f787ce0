package at.galvevio.android.meina1.ui.ott

import android.os.Bundle
import at.galvevio.android.meina1.ui.core.OverlayActivity

/**
 * Overlay activity hosting the OTT option order screen.
 */
class OrderOttOptionActivity : OverlayActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The overlay setup in super must run before the order fragment is shown.
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) showFragment(OrderOttOptionFragment(), false)
    }

}
