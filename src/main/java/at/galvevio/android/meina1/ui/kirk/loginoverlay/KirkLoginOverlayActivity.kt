/*
 * Hosts the login overlay. On first creation it shows the login error fragment when
 * EXPIRING_USERNAME_ARG is true, and the login fragment otherwise.
 */
package at.galvevio.android.meina1.ui.kirk.loginoverlay

import android.os.Bundle
import at.galvevio.android.meina1.ui.core.OverlayActivity

class KirkLoginOverlayActivity : OverlayActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On restore, the fragment manager brings back the fragment already shown, so adding
        // another would duplicate it.
        if (savedInstanceState != null) return
        if (intent.getBooleanExtra("EXPIRING_USERNAME_ARG", false)) {
            showFragment(KirkLoginErrorFragment(), false)
        } else {
            showFragment(KirkLoginOverlayFragment(), false)
        }
    }
}
