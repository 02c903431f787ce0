package at.galvevio.android.meina1.ui.product

import android.os.Bundle
import at.galvevio.android.meina1.ui.core.OverlayActivity

class BuyCyberProtectionDetailActivity: OverlayActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on first creation; the fragment is restored on recreation from saved state.
        if (savedInstanceState == null) {
            showFragment(
                fragment = BuyCyberProtectionDetailFragment(),
                addToBackStack = false,
            )
        }
    }
}
