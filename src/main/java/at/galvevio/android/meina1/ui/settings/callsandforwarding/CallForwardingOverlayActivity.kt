package at.galvevio.android.meina1.ui.settings.callsandforwarding

import android.os.Bundle
import at.galvevio.android.meina1.ui.core.OverlayActivity

/**
 * Overlay activity that hosts the call forwarding screen; its launchers open it from the bottom.
 */
class CallForwardingOverlayActivity : OverlayActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) showFragment(CallForwardingFragment(), false)
    }
}
