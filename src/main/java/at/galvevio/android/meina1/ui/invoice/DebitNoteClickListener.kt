/*
 * Handles a tap on the debit-note control: it logs two analytics events and a "debit note"
 * download, then runs the fragment's suspend debit-note setup for the given invoice in the view
 * lifecycle scope, so the setup is cancelled with the view.
 */
package at.galvevio.android.meina1.ui.invoice

import android.view.View
import at.galvevio.android.meina1.providers.common.model.my.invoice.MyInvoiceModel
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class DebitNoteClickListener(
    val fragment: MyInvoicesDetailsFragment,
    val invoice: MyInvoiceModel
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.analytics.trackEvent("click_send")
        fragment.analytics.trackEvent("debit_note_pdf")
        fragment.trackDownload("debit note")
        // The tracking above runs before the coroutine starts, so the events are logged even if
        // the setup is cancelled or fails.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.setUpButtonsDebitNote(invoice)
        }
    }
}
