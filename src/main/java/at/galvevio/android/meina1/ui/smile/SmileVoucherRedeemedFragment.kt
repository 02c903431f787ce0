/*
 * Shows a redeemed voucher's details. onCreateView inflates smile_redeem, checks that every
 * required child exists with the expected type, and wraps the views in a SmileRedeemBinding.
 * onActivityCreated gets the activity-scoped SmileViewModel and fills the views from its
 * voucherDetails. It also attaches link and click listeners and calls trackPageView. The binding
 * exists only between onCreateView and onDestroyView.
 */
package at.galvevio.android.meina1.ui.smile

import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.ViewModelProvider
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.ui.core.BaseFragment
import at.galvevio.android.meina1.ui.core.views.TypefaceLinkView
import at.galvevio.android.meina1.ui.widget.toolbar.OverlayToolbar
import com.bumptech.glide.Glide
import app.ui.binding.DoubleRelativeBinding
import app.ui.binding.SmileRedeemBinding
import app.beacon.ViewFinder
import viewutil.ViewClickBinder

class SmileVoucherRedeemedFragment : BaseFragment() {
    override fun getScreenIdentifier(): MeinA1Screen = MeinA1Screen.SMILE_VOUCHER_REDEEMED_PDF
    override fun getAnalyticsPage(): String = "A1_SMILE_VOUCHER_TEASER"
    /**
     * No GA4 parameters or screen model are supplied for this screen.
     */
    override fun getGA4DefaultParameters(): DefaultAnalyticsParams? = null
    override fun getGA4Screen(): ScreenTrackingModel? = null

    private var _binding: SmileRedeemBinding? = null
    /**
     * The !! throws if this is read before onCreateView or after onDestroyView.
     */
    val binding get() = _binding!!
    /**
     * Assigned only when the fragment has an activity in onActivityCreated; the reads below need
     * it assigned.
     */
    lateinit var viewModel: SmileViewModel
    /**
     * Created in onActivityCreated and handed to the link view there.
     */
    private lateinit var pdfDownloadListener: SmileLoadingCallback

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base class result is discarded; this fragment's own inflated layout is returned.
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false: the container only supplies layout params, and the fragment
        // system attaches the view later.
        val rootView = inflater.inflate(R.layout.smile_redeem, container, false)

        // Every listed child is required; the first missing one fails with its resource name.
        fun findRequired(id: Int): View =
            ViewFinder.findChildViewById(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        // The same RelativeLayout is passed as both arguments of DoubleRelativeBinding.
        val includeLayout = findRequired(R.id.loading_layout) as RelativeLayout
        val includeBinding = DoubleRelativeBinding(includeLayout, includeLayout)
        val actionButton = findRequired(R.id.smile_redeem_action_button) as Button
        // The result is not kept; this line only makes inflation fail early if the view is missing
        // or has another type, since the cast throws ClassCastException.
        findRequired(R.id.smile_redeem_guideline_start) as Guideline
        findRequired(R.id.smile_redeem_guideline_end) as Guideline
        findRequired(R.id.smile_redeem_quantity_label) as TextView
        val quantityText = findRequired(R.id.smile_redeem_quantity_text) as TextView
        findRequired(R.id.smile_redeem_amount_label) as TextView
        val amountText = findRequired(R.id.smile_redeem_amount_text) as TextView
        val dateText = findRequired(R.id.smile_redeem_date_text) as TextView
        findRequired(R.id.smile_redeem_divider1)
        findRequired(R.id.smile_redeem_divider2)
        findRequired(R.id.smile_redeem_space1) as Space
        findRequired(R.id.smile_redeem_divider3)
        findRequired(R.id.smile_redeem_icon) as ImageView
        findRequired(R.id.smile_redeem_divider4)
        findRequired(R.id.smile_redeem_space2) as Space
        val titleText = findRequired(R.id.smile_redeem_title_text) as TextView
        val subtitleText = findRequired(R.id.smile_redeem_subtitle_text) as TextView
        val image = findRequired(R.id.smile_redeem_image) as ImageView
        val linkView = findRequired(R.id.smile_redeem_link_view) as TypefaceLinkView
        val descriptionText = findRequired(R.id.smile_redeem_description_text) as TextView
        findRequired(R.id.smile_redeem_space3) as Space
        findRequired(R.id.smile_redeem_price_label) as TextView
        val priceText = findRequired(R.id.smile_redeem_price_text) as TextView
        findRequired(R.id.smile_redeem_divider5)
        findRequired(R.id.smile_redeem_space4) as Space
        val toolbar = findRequired(R.id.toolbar) as OverlayToolbar

        // The layout's root must be a RelativeLayout, or this cast throws.
        _binding = SmileRedeemBinding(
            rootView as RelativeLayout, includeBinding, actionButton, quantityText, amountText, dateText,
            titleText, subtitleText, image, linkView, descriptionText, priceText, toolbar
        )
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        pdfDownloadListener = SmileLoadingCallback(this)
        activity?.let {
            // Scoping to the activity gives the same instance that other fragments of that
            // activity get, which is where voucherDetails comes from.
            viewModel = ViewModelProvider(it)[SmileViewModel::class.java]
        }

        // When voucherDetails is null, no view is filled and no click is bound, but trackPageView
        // below still runs.
        viewModel.voucherDetails?.let {
            Glide.with(requireContext())
                .load(it.image)
                .into(binding.image)
            binding.titleText.text = it.title
            binding.subtitleText.text = it.company
            binding.priceText.text = it.descriptionSaving
            // The number is shown as plain text, for example 5 becomes "5".
            binding.dateText.text = "${it.daysRemaining}"
            // availableCount is formatted through a string resource here, and shown again
            // unformatted in quantityText.
            binding.amountText.text = getString(R.string.smile_voucher_redeemed_amount_format, it.availableCount)
            binding.quantityText.text = "${it.availableCount}"
            binding.descriptionText.text = it.description
            // Without this movement method, links inside the description would not respond to
            // taps.
            binding.descriptionText.movementMethod = LinkMovementMethod.getInstance()

            binding.linkView.applyLinks(this, pdfDownloadListener)

            ViewClickBinder.bindClick(binding.actionButton, RedeemClickListener(this))

            // The !! fails if the toolbar has no title_toolbar child.
            binding.toolbar.findViewById<TextView>(R.id.title_toolbar)!!.text =
                getString(R.string.smile_voucher_redeemed_title)
            ViewClickBinder.bindClick(binding.toolbar.findViewById<ImageView>(R.id.back), VoucherBackClickListener(this))
        }
        viewModel.trackPageView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped because the fragment can outlive its view; later binding reads then throw
        // instead of touching stale views.
        _binding = null
    }
}
