/*
 * Overlay screen that shows DirectDebitFailedOverlayFragment. On recreation the saved fragment is
 * restored, so it is added only on first creation.
 */
package at.galvevio.android.meina1.ui.invoice

import android.os.Bundle
import at.galvevio.android.meina1.ui.core.OverlayActivity

class DirectDebitFailedOverlayActivity : OverlayActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) showFragment(DirectDebitFailedOverlayFragment(), false)
    }
}
