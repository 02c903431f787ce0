/*
 * Reports an INVOICES tab click to the tab bar, passing along whether the invoices badge was
 * showing.
 */
package at.galvevio.android.meina1.ui.widget

import android.view.View

class InvoicesTabClickListener(private val tabBar: MainTabBar): View.OnClickListener {

    override fun onClick(v: View) {
        // The badge is read at click time, before the tab bar handles the click; the other tab
        // listeners pass null here instead.
        val invoiceBadgeVisible = tabBar.binding.tabbarInvoicesBadge.visibility == View.VISIBLE
        tabBar.onTabClicked(tabBar.context, MainTabBar.Tab.INVOICES, invoiceBadgeVisible)
    }
}
