package selection

import at.galvevio.android.meina1.providers.common.model.my.invoice.MyInvoiceModel

/**
 * The invoice picked on the details page with the credit and debit notes of the same bsn. Both
 * are null when no invoice matched the selection.
 */
data class InvoiceSelectionState(
    val invoice: MyInvoiceModel?,
    val relatedNotes: List<MyInvoiceModel>?
)
