/*
 * Overlay whose only content is a SimpleOverlayFragment, added on first creation and restored by
 * the fragment manager afterwards.
 */
package at.galvevio.android.meina1.ui.settings

import android.os.Bundle
import at.galvevio.android.meina1.ui.core.OverlayActivity

class SimOrderOverlayActivity : OverlayActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) showFragment(SimpleOverlayFragment(), addToBackStack = false)
    }
}
