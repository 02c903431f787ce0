/*
 * Builds a checkbox row for accepting terms, whose linked text and links depend on three flags and
 * an optional prepaid PDF URL. The init block reads showFagg and showDeezer from XML attributes,
 * while smallBusiness and eeccPdfUrlPrepaid are plain properties that callers assign. bindViews
 * creates the accept dialog and picks its title by whether eeccPdfUrlPrepaid is set. bindContent
 * fills linkView's texts and URLs and then hands off to bindLinks from BaseAcceptView. Both
 * methods read eeccPdfUrlPrepaid when they run, so it must be assigned before them for the prepaid
 * texts to appear.
 */
package at.galvevio.android.meina1.ui.core.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.CheckableLinkBinding
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.core.BaseFragment
import at.galvevio.android.meina1.ui.core.BaseOverlayFragment
import at.galvevio.android.meina1.ui.core.BrowserDialogHelper
import at.galvevio.android.meina1.util.Startable
import at.galvevio.android.meina1.util.isNotNullOrEmpty

open class AGBCheckView
    (context: Context?, attrs: AttributeSet?) : BaseAcceptView<CheckableLinkBinding>(context, attrs) {
    var showFagg = false
    var showDeezer = false

    // Open so subclasses can override it; in bindContent it selects the small-business variant of
    // the agreement title in the Deezer branch, the fallback branch and the non-prepaid FAGG case.
    open var smallBusiness = false

    // When non-empty, switches both the dialog title and the FAGG agreement text to their prepaid
    // strings, and serves as the URL of the third link in the FAGG branch.
    var eeccPdfUrlPrepaid: String? = null

    override val bindingInflater: (LayoutInflater, ViewGroup, Boolean) -> CheckableLinkBinding
        get() = CheckableLinkBinding::inflate

    init {
        // With a null context typedArray is null, so both flags fall back to false through the
        // elvis operators.
        val typedArray = context?.obtainStyledAttributes(attrs, R.styleable.AGBCheckView)
        // Index 1 is read into showFagg and index 0 into showDeezer. Keep these in step with the
        // attribute order in R.styleable.AGBCheckView.
        showFagg = typedArray?.getBoolean(R.styleable.AGBCheckView_showFagg, false) ?: false
        showDeezer = typedArray?.getBoolean(R.styleable.AGBCheckView_showDeezer, false) ?: false
        typedArray?.recycle()
    }

    override fun bindViews() {
        // isInEditMode is true in the layout editor preview, where no dialog is built.
        if (!isInEditMode) {
            val dialog = if (eeccPdfUrlPrepaid.isNotNullOrEmpty()) {
                BrowserDialogHelper.buildTitleDialog(
                    context,
                    dialogUtility,
                    context.getString(R.string.overlay_title_fagg_prepaid)
                )
            } else {
                BrowserDialogHelper.buildTitleDialog(
                    context,
                    dialogUtility,
                    context.getString(R.string.overlay_title)
                )
            }
            acceptDialog = dialog
        }
    }

    fun bindContent(
        fragment: BaseFragment,
        pdfDownloadListener: Startable
    ) {
        // showFagg takes precedence over showDeezer, and with neither flag the call-recording or
        // tariff title is used. Example: showFagg false, showDeezer true, smallBusiness true gives
        // title_deezer_agreement_small plus the Deezer download as the second link.
        if (showFagg) {
            if (eeccPdfUrlPrepaid.isNotNullOrEmpty()) {
                binding.linkView.text = context.getString(R.string.title_fagg_agreement_prepaid)
            } else {
                if (smallBusiness) {
                    binding.linkView.text = context.getString(R.string.title_fagg_agreement_small)
                } else {
                    binding.linkView.text = context.getString(R.string.title_fagg_agreement)
                }
            }
            binding.linkView.boldText = context.getString(R.string.contract_fagg_text)
            binding.linkView.linkText2 = context.getString(R.string.link_text_mobile_internet)
            binding.linkView.linkUrl2 = context.getString(R.string.link_url_agb_internet_speed)
            binding.linkView.linkText3 = context.getString(R.string.agb_download_link)
            // Null when no prepaid URL was assigned, so the third link then carries no URL.
            binding.linkView.linkUrl3 = eeccPdfUrlPrepaid
        } else if (showDeezer) {
            if (smallBusiness) {
                binding.linkView.text = context.getString(R.string.title_deezer_agreement_small)
            } else {
                binding.linkView.text = context.getString(R.string.title_deezer_agreement)
            }
            binding.linkView.linkText2 = context.getString(R.string.agb_deezer_download_link)
            binding.linkView.linkUrl2 = context.getString(R.string.link_url_deezer)
        } else {
            if (smallBusiness) {
                binding.linkView.text = context.getString(R.string.title_call_recording_agreement_small)
            } else {
                binding.linkView.text = context.getString(R.string.title_tariff)
            }
        }
        // The first link is set after every branch, so the terms link is present in all three
        // cases.
        binding.linkView.linkText = context.getString(R.string.link_text_agb)
        binding.linkView.linkUrl = context.getString(R.string.link_url_agb)
        binding.linkView.openLinkInOverlay = true
        // The cast throws ClassCastException if the fragment is a BaseFragment that is not a
        // BaseOverlayFragment.
        bindLinks(fragment as BaseOverlayFragment, pdfDownloadListener)
    }

}
