/*
 * Hosts GeneralSuccessOverlayFragment as the overlay's content, injected without a back option.
 */
package at.galvevio.android.meina1.ui.core

import android.os.Bundle

class GeneralSuccessOverlayActivity : OverlayActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectFragment(GeneralSuccessOverlayFragment(), withBackOption = false)
    }
}
