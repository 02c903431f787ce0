/*
 * Shows the invoices badge on the given MainTabBar each time a broadcast is delivered, whatever
 * its intent.
 */
package at.galvevio.android.meina1.ui.widget

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show2

class InvoicesBadgeShowReceiver
constructor(
    val tabBar: MainTabBar
) : BroadcastReceiver() {

    // The counterpart of InvoicesBadgeHideReceiver; both act on the same badge view.
    override fun onReceive(context: Context, intent: Intent) {
        // Show the invoices badge
        tabBar.binding.tabbarInvoicesBadge.show2()
    }
}
