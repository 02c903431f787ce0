/*
 * Overlay activity showing CancelOttFragment, added only on a fresh start and not again when
 * recreated from saved state.
 */
package at.galvevio.android.meina1.ui.ott

import android.os.Bundle
import at.galvevio.android.meina1.ui.core.OverlayActivity

class CancelOttActivity: OverlayActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) showFragment(CancelOttFragment(), false)
    }

}
