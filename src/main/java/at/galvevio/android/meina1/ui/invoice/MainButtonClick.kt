/*
 * Handles the main button by rerunning loadData and suspending until it finishes.
 */
package at.galvevio.android.meina1.ui.invoice

internal suspend fun MyInvoicesDetailsFragment.onMainButtonClick() {
    loadData()
}
