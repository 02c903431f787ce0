/*
 * Hides the invoices badge on the given MainTabBar each time a broadcast is delivered, whatever
 * its intent.
 */
package at.galvevio.android.meina1.ui.widget

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import at.galvevio.android.meina1.util.show2
import at.galvevio.android.meina1.util.gone

class InvoicesBadgeHideReceiver
constructor(
    val tabBar: MainTabBar
) : BroadcastReceiver() {

    // The badge stays hidden until something shows it again, such as InvoicesBadgeShowReceiver.
    override fun onReceive(context: Context, intent: Intent) {
        // Hide the invoices badge
        tabBar.binding.tabbarInvoicesBadge.gone()
    }
}
