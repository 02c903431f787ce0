/*
 * Hosts a TariffDetailFragment as overlay content, injected after super.onCreate without a back
 * option.
 */
package at.galvevio.android.meina1.ui.core

import android.os.Bundle

class InsufficientCreditOverlayActivity : OverlayActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        injectFragment(TariffDetailFragment(), withBackOption = false)
    }
}
