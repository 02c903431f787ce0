/*
 * Hosts a single OverlayFragment in an overlay activity, adding it only when the activity is first
 * created.
 */
package at.galvevio.android.meina1.ui.main.dashboard.locationpermission

import app.ui.screen.OverlayFragment
import android.os.Bundle
import at.galvevio.android.meina1.ui.core.OverlayActivity

class LocationPermissionOverlayActivity : OverlayActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The null check stops a recreated activity, whose state is restored, from showing the
        // fragment a second time.
        if (savedInstanceState == null) showFragment(OverlayFragment(), false)
    }
}
