package at.galvevio.android.meina1.ui.invoice

/**
 * Reruns loadData with no analytics tracking.
 */
private suspend fun MyInvoicesDetailsFragment.onMainButtonClick() {
    loadData()
}
