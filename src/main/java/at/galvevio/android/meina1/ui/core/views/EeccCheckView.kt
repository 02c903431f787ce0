/*
 * A consent checkbox view for EECC terms whose texts and link targets default to string resources
 * and can be overwritten by the caller. bindViews builds the PDF accept dialog from dialogText
 * outside the layout editor. bindView copies every text and link field onto the inner link view,
 * then hands link handling to the base class along with the download listener.
 */
package at.galvevio.android.meina1.ui.core.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.core.BaseFragment
import at.galvevio.android.meina1.ui.core.BaseOverlayFragment
import at.galvevio.android.meina1.ui.core.BrowserDialogHelper
import at.galvevio.android.meina1.util.Startable
import databinding.ViewCheckBinding

class EeccCheckView(context: Context?, attrs: AttributeSet?) : BaseAcceptView<ViewCheckBinding>(context, attrs) {


    /**
     * Defaults are read from resources at construction. Assign new values before bindView, because
     * that is the only place they reach the link view.
     */
    var text: String = getContext().getString(R.string.fn_eecc_text_1)
    var boldText: String = getContext().getString(R.string.fn_eecc_text_3)
    var linkText: String = getContext().getString(R.string.fn_eecc_link_text)
    var linkUrl: String? = null
    var linkFragment: Fragment? = null
    var linkText2: String = getContext().getString(R.string.fn_eecc_text_2)
    var linkUrl2: String = getContext().getString(R.string.util_TermsAndConditions_PrivacyPolicy_URL)
    var dialogText: String = getContext().getString(R.string.fn_eecc_pdf_dialog_text)

    override fun bindViews() {
        if (!isInEditMode) {
            // Skipped in the layout editor's preview, where isInEditMode is true.
            acceptDialog = BrowserDialogHelper.createPdfDialog(context, dialogUtility, dialogText)
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ViewCheckBinding = ViewCheckBinding::inflate

    fun bindView(fragment: BaseFragment, pdfDownloadListener: Startable) {
        binding.linkView.text = text
        binding.linkView.boldText = boldText
        binding.linkView.linkText = linkText
        binding.linkView.linkUrl = linkUrl
        binding.linkView.linkFragment = linkFragment
        binding.linkView.linkText2 = linkText2
        binding.linkView.linkUrl2 = linkUrl2
        // The fragment passed in must be a BaseOverlayFragment, since the cast throws otherwise.
        bindLinks(fragment as BaseOverlayFragment, pdfDownloadListener)
    }
}
