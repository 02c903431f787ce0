/*
 * Suspending shortcut that refreshes the invoice fragment by calling doRefresh.
 */
package at.galvevio.android.meina1.ui.invoice

internal suspend fun MyInvoicesAbstractFragment.refreshInvoices() {
	doRefresh()
}
