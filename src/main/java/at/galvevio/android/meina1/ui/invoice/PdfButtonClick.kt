/*
 * Handles the invoice PDF action: it records analytics, then opens the PDF with the invoice's link
 * and a file path obtained from invoiceProvider.
 */
package at.galvevio.android.meina1.ui.invoice

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.providers.common.model.my.invoice.MyInvoiceModel

internal suspend fun MyInvoicesDetailsFragment.onPdfButtonClick(invoiceModel: MyInvoiceModel) {
    //
    // Track event
    //
    analytics.trackEvent("click_send")
    analytics.trackElement(arrayOf("invoice_pdf"))
    this@onPdfButtonClick.trackDownload("invoice")

    // A MiddlewareException from getting the path or opening the PDF shows the load error instead.
    try {
        MyInvoicesDetailsFragment.openInvoicePdf(
            this@onPdfButtonClick,
            "${invoiceModel.pdfLink}",
            invoiceProvider.getPdfFilePath(invoiceModel, getString(R.string.messages_absender))
        )
    } catch (mwce: MiddlewareException) {
        showLoadError()
    }
}
