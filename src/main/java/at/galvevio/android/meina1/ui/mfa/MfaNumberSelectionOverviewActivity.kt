package at.galvevio.android.meina1.ui.mfa

import android.os.Bundle

import at.galvevio.android.meina1.ui.core.OverlayActivity

class MfaNumberSelectionOverviewActivity: OverlayActivity() {

    /**
     * Hosts the number selection list, added on every onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showFragment(MfaNumberSelectionOverviewFragment(), false)
    }
}
