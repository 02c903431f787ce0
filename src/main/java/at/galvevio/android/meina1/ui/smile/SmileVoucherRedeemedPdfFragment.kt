/*
 * Shows the redeemed voucher's title, with a save button that downloads its PDF and a toolbar back
 * button. onCreateView inflates the layout and checks the required child views in order. It builds
 * the binding when all are present, and otherwise throws with the name of the first missing one.
 * onActivityCreated then takes the activity-scoped SmileViewModel and wires DownloadClickListener
 * and BackClickListener, which read viewModel and hostService from this fragment. Screen and
 * analytics identifiers come from the BaseFragment overrides.
 */
package at.galvevio.android.meina1.ui.smile

import app.beacon.ViewFinder
import app.ui.binding.SmileVoucherRedeemedPdfBinding
import clicks.ViewClickBinder
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.ui.core.BaseFragment
import at.galvevio.android.meina1.ui.widget.toolbar.OverlayToolbar
import kotlin.Lazy
import kotlin.LazyThreadSafetyMode

class SmileVoucherRedeemedPdfFragment : BaseFragment() {

    private var _binding: SmileVoucherRedeemedPdfBinding? = null
    private val binding get() = _binding!!

    /**
     * Public because the click listeners read it; it is assigned in onActivityCreated before those
     * listeners are bound.
     */
    lateinit var viewModel: SmileViewModel

    override fun getScreenIdentifier(): MeinA1Screen = MeinA1Screen.SMILE_VOUCHER_REDEEMED_PDF

    override fun getAnalyticsPage(): String = "A1_SMILE_VOUCHER_REDEEMED_PDF"

    /**
     * Both GA4 hooks return null for this screen.
     */
    override fun getGA4Screen(): ScreenTrackingModel? = null

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams? = null

    /**
     * Created once, on the first read of value, by SmileHostServiceProvider with this fragment;
     * SYNCHRONIZED makes concurrent first reads share that single instance. DownloadClickListener
     * casts the result to PdfDownloadUtil.
     */
    val hostService: Lazy<Any?> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, SmileHostServiceProvider(this))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val rootView = inflater.inflate(R.layout.smile_voucher_redeemed_pdf, container, false)
        // id of the child view checked last, reported when it is missing
        var id = R.id.smile_button_save
        // Checked in this order: save button, PDF title, PDF image, smile_title, toolbar. Only the
        // button, smile_title and toolbar are kept in the binding.
        val buttonSave = ViewFinder.findChildViewById<Button>(rootView, R.id.smile_button_save)
        if (buttonSave != null) {
            id = R.id.smile_pdf_title
            if (ViewFinder.findChildViewById<TextView>(rootView, R.id.smile_pdf_title) != null) {
                id = R.id.smile_pdf_image
                if (ViewFinder.findChildViewById<ImageView>(rootView, R.id.smile_pdf_image) != null) {
                    id = R.id.smile_title
                    // The smile_title view is stored as the binding's description field, which
                    // later shows the voucher title.
                    val description = ViewFinder.findChildViewById<TextView>(rootView, R.id.smile_title)
                    if (description != null) {
                        id = R.id.toolbar
                        val toolbar = ViewFinder.findChildViewById<OverlayToolbar>(rootView, R.id.toolbar)
                        if (toolbar != null) {
                            // The cast assumes a ConstraintLayout root; any other root type throws
                            // ClassCastException.
                            val layout = rootView as ConstraintLayout
                            _binding = SmileVoucherRedeemedPdfBinding(layout, buttonSave, description, toolbar)
                            return layout
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, with id still set to the view that failed.
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // With no activity, viewModel stays uninitialized and the next line throws.
        activity?.let { viewModel = ViewModelProvider(it).get(SmileViewModel::class.java) }

        binding.description.text = viewModel.voucherDetails?.title
        // Save taps launch the PDF download through DownloadClickListener, which uses hostService
        // and viewModel.
        ViewClickBinder.debounceButtonLongClick(binding.buttonSave, DownloadClickListener(this))

        // setup toolbar with back button
        binding.toolbar.findViewById<TextView>(R.id.title)!!.text =
            getString(R.string.smile_voucher_details_overlay_toolbar)

        // set toolbar
        ViewClickBinder.debounceButtonLongClick(
            binding.toolbar.findViewById<ImageView>(R.id.back),
            BackClickListener(this)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding makes any later binding access throw instead of touching a
        // destroyed view.
        _binding = null
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
