/*
 * Tracks a labelled click_nav event, then shows a new QR reader through the More page's content
 * manager.
 */
package at.galvevio.android.meina1.ui.main

import analytics2.AnalyticsHelper
import android.view.View
import at.galvevio.android.meina1.ui.qr.QRReaderFragment

/**
 * Listener for the QR code entry: opens the QR reader.
 */
internal class QrCodeClickAction(
    private val fragment: MoreFragment,
    private val label: String,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // The label is set on the same helper before tracking from it.
        fragment.analytics.setLabelParams(label)
        AnalyticsHelper.trackEvent(fragment.analytics, "click_nav")
        fragment.contentManager.showFragment(QRReaderFragment(), true)
    }
}
