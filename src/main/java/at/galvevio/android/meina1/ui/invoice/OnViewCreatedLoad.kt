/*
 * Logs the detail view, then shows the held invoices, or fetches them if none are held or a reload
 * is pending.
 */
package at.galvevio.android.meina1.ui.invoice

internal suspend fun MyInvoicesDetailsFragment.onViewCreatedLoad() {
    analytics.trackEvent("display", "detail_view")

    invoicesModel?.takeIf { !reloadPending }?.let {
        updateUI(it)
    } ?: run {
        // Cleared first so later view creations reuse the loaded data.
        reloadPending = false
        loadData()
    }
}
