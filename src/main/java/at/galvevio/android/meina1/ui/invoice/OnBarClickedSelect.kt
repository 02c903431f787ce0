/*
 * Handles a tap on a statistics bar by storing the invoice number, showing that invoice's details,
 * highlighting the bar in the adapter and logging its month and year.
 */
package at.galvevio.android.meina1.ui.invoice

import statistics.StatisticBarAdapter

internal suspend fun MyInvoicesDetailsFragment.onBarClickedSelect(invoiceNr: String?) {
    // A bar without an invoice number leaves the selection unchanged.
    if (invoiceNr == null) return
    selectedInvoiceNr = invoiceNr

    val invoice = findSelectedInvoice()
    updateDetails(invoice)
    binding?.let {
        val statisticBinding = it.statisticDetails.binding
        (statisticBinding.recyclerView.adapter as StatisticBarAdapter?)?.selectedStatistic = invoiceNr
        // A full refresh redraws both the previously and newly highlighted bars.
        statisticBinding.recyclerView.adapter?.notifyDataSetChanged()
    }

    // A null month or year is logged as the text "null".
    analytics.trackEvent(
        "click_nav",
        "${invoice.invoice?.month}",
        "${invoice.invoice?.year}"
    )
}
