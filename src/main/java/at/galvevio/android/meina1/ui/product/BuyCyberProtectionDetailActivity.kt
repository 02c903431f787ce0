package at.galvevio.android.meina1.ui.product

import android.os.Bundle
import at.galvevio.android.meina1.ui.core.OverlayActivity

class BuyCyberProtectionDetailActivity: OverlayActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every onCreate, including recreation from saved state.
        showFragment(
            fragment = BuyCyberProtectionDetailFragment(),
            addToBackStack = false,
        )
    }
}
