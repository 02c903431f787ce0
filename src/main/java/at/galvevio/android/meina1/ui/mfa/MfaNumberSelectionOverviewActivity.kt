package at.galvevio.android.meina1.ui.mfa

import android.os.Bundle

import at.galvevio.android.meina1.ui.core.OverlayActivity

class MfaNumberSelectionOverviewActivity: OverlayActivity() {

    /**
     * Hosts the number selection list, added on the first onCreate; a recreation restores it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) showFragment(MfaNumberSelectionOverviewFragment(), false)
    }
}
