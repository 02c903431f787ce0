/*
 * Starts an eID contract download when a row is tapped. The listener launches, in the fragment's
 * view lifecycle scope, the block built by updateEidContractDownloadBlock. That block gets
 * PdfDownloadUtil from Koin and asks it to download the contract by ID to a PDF path whose file
 * name comes from a string resource, with DownloadCallback reporting the outcome. It then reports
 * the tap to the fragment.
 */
package at.galvevio.android.meina1.ui.product

import android.view.View
import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.widget.list.ListItemView
import at.galvevio.android.meina1.util.PdfDownloadUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

class EidContractDownloadClickListener(
    private val fragment: ProductOttFragment,
    private val contractId: String,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The job is cancelled together with the fragment's view.
        fragment.viewLifecycleOwner.lifecycleScope.launch(
            block = updateEidContractDownloadBlock(
                fragment = fragment,
                contractId = contractId,
                view = view,
            ),
        )
    }
}

/**
 * Downloads the eID contract into the PDF folder and opens it, then reports the tapped row.
 */
internal fun updateEidContractDownloadBlock(
    fragment: ProductOttFragment,
    contractId: String,
    view: View,
): suspend CoroutineScope.() -> Unit = {
    val downloader: PdfDownloadUtil = fragment.get()
    downloader.downloadPdf(
        fragment,
        contractId,
        PdfDownloadUtil.getPdfFilePath(fragment.requireContext(), fragment.getString(R.string.p_eid_contract_download)),
        DownloadCallback(fragment)
    )
    fragment.onItemClicked(view as? ListItemView)
}
