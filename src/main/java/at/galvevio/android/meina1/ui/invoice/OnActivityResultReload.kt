/*
 * Refreshes the invoice screen after one specific request/result code pair, then makes any
 * existing download state reload.
 */
package at.galvevio.android.meina1.ui.invoice

import at.galvevio.android.meina1.mwc.core.cache.CacheCategory

internal suspend fun MyInvoicesDetailsFragment.onActivityResultReload(
    requestCode: Int, resultCode: Int
) {
    if (requestCode != 7680 || resultCode != 3423) return
    // The cache is cleared before loadData so the reload cannot be served stale invoices.
    subscriberHelperLazy.value.invalidateCategories(CacheCategory.INVOICES)
    loadData()

    val state = downloadState
    // A non-null downloadState must implement Callback, or this cast throws.
    if (state != null) (state as MyInvoicesDetailsFragment.Callback).forceReload()
}
