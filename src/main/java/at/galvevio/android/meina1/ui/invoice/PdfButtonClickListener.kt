/*
 * Handles a tap on the PDF button by running the fragment's suspend onPdfButtonClick for the bound
 * invoice in the view lifecycle scope, so the work is cancelled when the view is destroyed.
 */
package at.galvevio.android.meina1.ui.invoice

import android.view.View
import at.galvevio.android.meina1.providers.common.model.my.invoice.MyInvoiceModel
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class PdfButtonClickListener(
    val fragment: MyInvoicesDetailsFragment,
    val invoice: MyInvoiceModel
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.onPdfButtonClick(invoice)
        }
    }
}
