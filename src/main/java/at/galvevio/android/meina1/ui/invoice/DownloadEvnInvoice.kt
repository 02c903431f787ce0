/*
 * Hands an invoice to the fragment's companion PDF download helper, passing the fragment itself.
 */
package at.galvevio.android.meina1.ui.invoice

import at.galvevio.android.meina1.providers.common.model.my.invoice.MyInvoiceModel

internal suspend fun MyInvoicesDetailsFragment.downloadEvnInvoice(invoiceModel: MyInvoiceModel) {
    MyInvoicesDetailsFragment.downloadInvoicePdf(this, invoiceModel)
}
