/*
 * Applies a loaded invoices model to the details screen. It refreshes the cached subscriber list
 * while relativeRoot is shown, then shows the selected invoice and, if there is more than one
 * statistics entry, the statistics view.
 */
package at.galvevio.android.meina1.ui.invoice

import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.providers.common.model.my.invoice.MyInvoicesModel
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show2

private suspend fun MyInvoicesDetailsFragment.updateUI(model: MyInvoicesModel) {
    binding?.relativeRoot?.let { show2(it.root) }

    // On failure the method returns before invoicesModel is assigned, and finally hides
    // relativeRoot either way.
    try {
        val subscriber = subscriberContext.selectedSubscriber
        cachedPdfFiles = invoiceProvider.getEvnSubscriberList(subscriber)
    } catch (e: MiddlewareException) {
        showLoadError()
        return
    } finally {
        binding?.relativeRoot?.let { gone(it.root) }
    }

    invoicesModel = model

    val nr = selectedInvoiceNr
    if (model.invoices.isEmpty() || model.statistics.isEmpty() || nr == null || nr.isBlank()) {
        showLoadError()
        return
    }

    updateDetails(findSelectedInvoice())

    // The view may be gone after the suspension above, so the statistics are touched only while it
    // exists.
    if (view != null) {
        if (model.statistics.size > 1) {
            binding?.statisticView?.showStatistics(model.statistics, selectedInvoiceNr!!, this)
            binding?.statisticView?.let { show2(it) }
        } else {
            binding?.let { gone(it.statisticView) }
        }
    }
}
