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

/**
 * Shows a redeemed smile voucher from the details held in the activity-scoped SmileViewModel.
 * Without details it shows only the inflated layout and binds no click handlers.
 */
class SmileVoucherRedeemedFragment : BaseFragment() {
    override fun getScreenIdentifier(): MeinA1Screen = MeinA1Screen.SMILE_VOUCHER_REDEEMED_PDF
    override fun getAnalyticsPage(): String = "A1_SMILE_VOUCHER_TEASER"
    override fun getGA4DefaultParameters(): DefaultAnalyticsParams? = null
    override fun getGA4Screen(): ScreenTrackingModel? = null

    /**
     * Set in onCreateView and cleared in onDestroyView, so reading binding outside that window
     * throws.
     */
    private var _binding: SmileRedeemBinding? = null
    val binding get() = _binding!!
    lateinit var viewModel: SmileViewModel
    private lateinit var pdfDownloadListener: SmileLoadingCallback

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val rootView = inflater.inflate(2131558591, container, false)

        // Every listed child is required; the first missing one fails with its resource name.
        fun findRequired(id: Int): View =
            ViewFinder.findChildViewById(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        // The included layout is passed as both arguments of its binding.
        val includeLayout = findRequired(2131362442) as RelativeLayout
        val includeBinding = DoubleRelativeBinding(includeLayout, includeLayout)
        val actionButton = findRequired(2131363226) as Button
        // These views are only checked for presence; the binding keeps none of them.
        findRequired(2131363376) as Guideline
        findRequired(2131363377) as Guideline
        findRequired(2131363382) as TextView
        val quantityText = findRequired(2131363383) as TextView
        findRequired(2131363384) as TextView
        val amountText = findRequired(2131363385) as TextView
        val dateText = findRequired(2131363386) as TextView
        findRequired(2131363387)
        findRequired(2131363388)
        findRequired(2131363389) as Space
        findRequired(2131363402)
        findRequired(2131363403) as ImageView
        findRequired(2131363404)
        findRequired(2131363405) as Space
        val titleText = findRequired(2131363406) as TextView
        val subtitleText = findRequired(2131363407) as TextView
        val image = findRequired(2131363408) as ImageView
        val linkView = findRequired(2131363409) as TypefaceLinkView
        val descriptionText = findRequired(2131363410) as TextView
        findRequired(2131363411) as Space
        findRequired(2131363412) as TextView
        val priceText = findRequired(2131363413) as TextView
        findRequired(2131363415)
        findRequired(2131363416) as Space
        val toolbar = findRequired(2131363603) as OverlayToolbar

        // The binding holds just the views this fragment reads or wires up.
        _binding = SmileRedeemBinding(
            rootView as RelativeLayout, includeBinding, actionButton, quantityText, amountText, dateText,
            titleText, subtitleText, image, linkView, descriptionText, priceText, toolbar
        )
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        pdfDownloadListener = SmileLoadingCallback(this)
        // Activity scope gives the same SmileViewModel instance as other fragments of that
        // activity. viewModel is read straight after, so an attached activity is required here.
        activity?.let {
            viewModel = ViewModelProvider(it)[SmileViewModel::class.java]
        }

        // With no voucherDetails, no text, image, links or click handlers are set.
        viewModel.voucherDetails?.let {
            Glide.with(requireContext())
                .load(it.image)
                .into(binding.image)
            binding.titleText.text = it.title
            binding.subtitleText.text = it.company
            binding.priceText.text = it.descriptionSaving
            binding.dateText.text = "${it.daysRemaining}"
            // The amount goes through a format string so its wording stays in resources.
            binding.amountText.text = getString(R.string.smile_voucher_redeemed_amount_format, it.availableCount)
            binding.quantityText.text = "${it.availableCount}"
            binding.descriptionText.text = it.description
            // Without this movement method, links inside the description text cannot be clicked.
            binding.descriptionText.movementMethod = LinkMovementMethod.getInstance()

            binding.linkView.applyLinks(this, pdfDownloadListener)

            ViewClickBinder.bindClick(binding.actionButton, RedeemClickListener(this))

            // Toolbar children are looked up inside the toolbar, not in the fragment root.
            binding.toolbar.findViewById<TextView>(R.id.title_toolbar)!!.text =
                getString(R.string.smile_voucher_redeemed_title)
            ViewClickBinder.bindClick(binding.toolbar.findViewById<ImageView>(R.id.back), VoucherBackClickListener(this))
        }
        // Runs whether or not details were present.
        viewModel.trackPageView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone while the fragment itself may live on.
        _binding = null
    }
}
