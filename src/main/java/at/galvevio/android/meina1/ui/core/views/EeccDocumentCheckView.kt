/*
 * A slimmer EECC consent checkbox that forwards only a single link URL to the inner link view. It
 * then delegates link wiring to the base class with a PDF download listener. Outside edit mode,
 * bindViews creates the PDF accept dialog from dialogText.
 */
package at.galvevio.android.meina1.ui.core.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.mwc.service.ctr.ContractLegalDocsData
import at.galvevio.android.meina1.ui.core.BaseFragment
import at.galvevio.android.meina1.ui.core.BaseOverlayFragment
import at.galvevio.android.meina1.ui.core.BrowserDialogHelper
import at.galvevio.android.meina1.util.Startable
import databinding.ViewCheckBinding

class EeccDocumentCheckView(context: Context?, attrs: AttributeSet?) : BaseAcceptView<ViewCheckBinding>(context, attrs) {

    var dialogText: String = getContext().getString(R.string.fn_eecc_pdf_dialog_text)

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ViewCheckBinding =
        ViewCheckBinding::inflate

    var linkUrl: String? = null
    var legalDocuments: MutableList<ContractLegalDocsData.Document>? = null;

    override fun bindViews() {
        if (!isInEditMode) {
            acceptDialog = BrowserDialogHelper.createPdfDialog(context, dialogUtility, dialogText)
        }
    }

    fun bindView(fragment: BaseFragment, pdfDownloadListener: Startable) {
        // linkUrl may be null and is passed through as is, so set it before calling bindView.
        binding.linkView.linkUrl = linkUrl
        bindLinks(fragment as BaseOverlayFragment, pdfDownloadListener)
    }
}
