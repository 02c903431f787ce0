/*
 * Shows the registration fragment in an overlay only on first creation, with no back-stack entry,
 * so after recreation the restored fragment is kept and no second copy is added.
 */
package at.galvevio.android.meina1.ui.link

import android.os.Bundle
import at.galvevio.android.meina1.ui.core.OverlayActivity
import app.registration.RegistrationFragment

class OnlineRegistrationOverlayActivity : OverlayActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) showFragment(RegistrationFragment(), addToBackStack = false)
    }
}
