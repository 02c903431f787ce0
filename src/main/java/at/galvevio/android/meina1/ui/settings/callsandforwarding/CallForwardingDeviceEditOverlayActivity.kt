package at.galvevio.android.meina1.ui.settings.callsandforwarding

import android.os.Bundle
import at.galvevio.android.meina1.ui.core.OverlayActivity

/**
 * Overlay in which the target of one forwarding condition is chosen; the call forwarding screen
 * opens it for a result and passes its arguments as extras.
 */
class CallForwardingDeviceEditOverlayActivity : OverlayActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) showFragment(CallForwardingDeviceEditOverlayFragment().also { it.arguments = intent.extras }, false)
    }
}
