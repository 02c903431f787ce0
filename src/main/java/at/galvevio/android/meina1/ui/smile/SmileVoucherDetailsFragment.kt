/*
 * Shows a voucher's title, reference code and terms from the activity-scoped SmileViewModel, with
 * a primary button and an overlay toolbar back button. onCreateView inflates the layout and checks
 * each required child view in a fixed order. It builds the binding only when all of them are
 * present, and otherwise throws with the name of the first missing one. onActivityCreated reads
 * everything through binding, so it depends on onCreateView having succeeded and on onDestroyView
 * not having cleared it yet. The start, resume, pause and stop callbacks are each forwarded to
 * ViewClickBinder with their own code before calling super.
 */
package at.galvevio.android.meina1.ui.smile

import app.beacon.ViewFinder
import app.ui.binding.SmileVoucherDetailsBinding
import clicks.ViewClickBinder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.widget.toolbar.OverlayToolbar

class SmileVoucherDetailsFragment : Fragment() {

    /**
     * Holds the view binding only between a successful onCreateView and onDestroyView; it is null
     * at all other times.
     */
    private var _binding: SmileVoucherDetailsBinding? = null
    /**
     * Non-null accessor that throws NullPointerException if used before onCreateView succeeds or
     * after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Assigned in onActivityCreated from the activity's ViewModelProvider, so fragments using the
     * same activity scope get the same instance; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: SmileViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val rootView = inflater.inflate(R.layout.smile_voucher_details, container, false)
        // id of the child view checked last, reported when it is missing
        var id = R.id.smile_primary_button
        // Each lookup runs only if the previous view was found, so when the chain falls through,
        // id names the first view that is missing.
        val primaryButton = ViewFinder.findChildViewById<Button>(rootView, R.id.smile_primary_button)
        if (primaryButton != null) {
            id = R.id.smile_description
            val description = ViewFinder.findChildViewById<TextView>(rootView, R.id.smile_description)
            if (description != null) {
                id = R.id.smile_content
                val content = ViewFinder.findChildViewById<TextView>(rootView, R.id.smile_content)
                if (content != null) {
                    id = R.id.smile_divider
                    // The divider and space are only checked for presence; the binding does not
                    // keep them.
                    if (ViewFinder.findChildViewById<View>(rootView, R.id.smile_divider) != null) {
                        id = R.id.smile_space
                        if (ViewFinder.findChildViewById<Space>(rootView, R.id.smile_space) != null) {
                            id = R.id.smile_title
                            val title = ViewFinder.findChildViewById<TextView>(rootView, R.id.smile_title)
                            if (title != null) {
                                id = R.id.toolbar
                                val toolbar = ViewFinder.findChildViewById<OverlayToolbar>(rootView, R.id.toolbar)
                                if (toolbar != null) {
                                    // The cast assumes the layout's root is a ConstraintLayout;
                                    // any other root type throws ClassCastException here.
                                    val layout = rootView as ConstraintLayout
                                    _binding = SmileVoucherDetailsBinding(
                                        layout, primaryButton, description, content, title, toolbar
                                    )
                                    return layout
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName gives the full
        // package:type/name form for the message.
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // If activity is null, the let block is skipped and viewModel stays uninitialized, so the
        // next line throws.
        activity?.let { viewModel = ViewModelProvider(it).get(SmileViewModel::class.java) }

        // A null voucherDetails leaves the title and terms empty, and a null pdfDocument passes a
        // null code into the format string.
        binding.title.text = viewModel.voucherDetails?.title
        binding.description.text =
            getString(R.string.smile_voucher_details_reference_format, viewModel.pdfDocument?.code)
        binding.content.text = viewModel.voucherDetails?.terms

        // Primary-button taps go to DetailsButtonClickListener through
        // ViewClickBinder.debounceButtonLongClick.
        ViewClickBinder.debounceButtonLongClick(binding.primaryButton, DetailsButtonClickListener(this))

        // setup toolbar with back button
        binding.toolbar.findViewById<TextView>(R.id.title)!!.text =
            getString(R.string.smile_voucher_details_overlay_toolbar)

        // set toolbar
        ViewClickBinder.debounceButtonLongClick(
            binding.toolbar.findViewById<ImageView>(R.id.back),
            DetailsBackClickListener(this)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here lets the destroyed view hierarchy be released while the
        // fragment instance lives on.
        _binding = null
    }

    override fun onPause() {
        ViewClickBinder.dispatchLifecycleEvent(this, 2)
        super.onPause()
    }

    override fun onResume() {
        ViewClickBinder.dispatchLifecycleEvent(this, 3)
        super.onResume()
    }

    override fun onStart() {
        ViewClickBinder.dispatchLifecycleEvent(this, 0)
        super.onStart()
    }

    override fun onStop() {
        ViewClickBinder.dispatchLifecycleEvent(this, 1)
        super.onStop()
    }
}
