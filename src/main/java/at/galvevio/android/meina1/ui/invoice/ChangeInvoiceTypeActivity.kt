package at.galvevio.android.meina1.ui.invoice

import android.os.Bundle
import at.galvevio.android.meina1.ui.core.OverlayActivity

/**
 * Overlay whose only content is ChangeInvoiceTypeFragment.
 */
class ChangeInvoiceTypeActivity : OverlayActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showFragment(ChangeInvoiceTypeFragment(), false)
    }

    /**
     * Lazy, so the injector is built on first use after the activity exists.
     */
    val typeSelector by lazy { ChangeInvoiceTypeInjector(this) }
}
