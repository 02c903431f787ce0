package at.galvevio.android.meina1.ui.invoice

import android.os.Bundle
import analytics2.AnalyticsHelper
import at.galvevio.android.meina1.ui.core.OverlayActivity

/**
 * Overlay whose only content is ChangeInvoiceTypeFragment.
 */
class ChangeInvoiceTypeActivity : OverlayActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) showFragment(ChangeInvoiceTypeFragment(), false)
    }

    /**
     * Lazy, so the Koin lookup runs on first use after the activity exists.
     */
    val analytics: AnalyticsHelper by lazy(ChangeInvoiceTypeInjector(this))
}
