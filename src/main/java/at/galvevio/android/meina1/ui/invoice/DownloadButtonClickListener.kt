package at.galvevio.android.meina1.ui.invoice

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Download button under the notes: downloads the PDF of the invoice selected on the page.
 */
class DownloadButtonClickListener(
    val fragment: MyInvoicesDetailsFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        val invoice = fragment.findSelectedInvoice().invoice ?: return
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.onPdfButtonClick(invoice)
        }
    }
}
