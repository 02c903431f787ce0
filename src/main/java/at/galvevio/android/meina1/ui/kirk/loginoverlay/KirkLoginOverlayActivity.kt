package at.galvevio.android.meina1.ui.kirk.loginoverlay

import android.os.Bundle
import at.galvevio.android.meina1.ui.core.OverlayActivity

class KirkLoginOverlayActivity : OverlayActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With the flag set, the error fragment replaces the login form. A missing extra counts as
        // false.
        // The fragments read the caller's extras (USERNAME_ARG …) as their arguments.
        if (intent.getBooleanExtra("EXPIRING_USERNAME_ARG", false)) {
            showFragment(KirkLoginErrorFragment().also { it.arguments = intent.extras }, false)
        } else {
            showFragment(KirkLoginOverlayFragment().also { it.arguments = intent.extras }, false)
        }
    }
}
