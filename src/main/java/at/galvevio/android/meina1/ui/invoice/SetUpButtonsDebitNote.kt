/*
 * Opens a debit note's PDF via the companion helper, using its pdfLink and a file path derived
 * from the note and the debit-note label.
 */
package at.galvevio.android.meina1.ui.invoice

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.providers.common.model.my.invoice.MyInvoiceModel

internal suspend fun MyInvoicesDetailsFragment.setUpButtonsDebitNote(debitNote: MyInvoiceModel) {
    try {
        MyInvoicesDetailsFragment.openInvoicePdf(this, debitNote.pdfLink.toString(), invoiceProvider.getPdfFilePath(debitNote, getString(R.string.text_debit_note)))
    } catch (e: MiddlewareException) {
        // Middleware failures in either call end here and show the load error.
        showLoadError()
    }
}
