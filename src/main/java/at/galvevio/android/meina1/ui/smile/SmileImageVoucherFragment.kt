/*
 * Shows an image voucher. The view model comes from the activity's ViewModelProvider, so every
 * fragment of that activity asking for SmileViewModel gets the same instance. Its voucher
 * description fills a text view, and Glide loads the PDF document URL into the image view. The
 * action button sets dismissState through SmileImageRetryClickListener, the toolbar back button
 * goes through OnboardingClickListener, and lifecycle callbacks are reported before the default
 * handling runs.
 */
package at.galvevio.android.meina1.ui.smile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import databinding.SmileImageVoucherFragmentBinding
import instrumentation.ViewClickBinder
import app.onboarding.OnboardingClickListener

import at.galvevio.android.meina1.R

class SmileImageVoucherFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the view is not held after it is
     * destroyed; reads through binding!! throw outside that span.
     */
    private var _binding: SmileImageVoucherFragmentBinding? = null
    lateinit var viewModel: SmileViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        super.onCreateView(inflater, container, savedInstanceState)
        _binding = SmileImageVoucherFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.apply {
            // If no activity is attached, viewModel stays unset and the access just below throws.
            viewModel = ViewModelProvider(this).get(
                SmileViewModel::class.java
            )
        }
        with(viewModel) {
            val details = voucherDetails
            // A null voucherDetails leaves the text empty.
            binding!!.voucherText.text = details?.description

            val image = pdfDocument?.url

            Glide.with(requireContext()).load(image).into(binding!!.voucherImage)
        }

        binding!!.let { it ->
            ViewClickBinder.bind(it.actionButton, SmileImageRetryClickListener(this))
            // A missing title view is skipped here, whereas the error observer's !! would throw.
            it.toolbar.findViewById<TextView>(R.id.screen_title)?.text =
                getString(R.string.meina1_myoffers_smile_title)
            ViewClickBinder.bind(
                it.toolbar.findViewById<ImageView>(R.id.overlay_toolbar_back_button),
                OnboardingClickListener(this, 1)
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    // Lifecycle events are reported to the tracking helper before the default handling
    override fun onPause() {
        ViewClickBinder.trackLifecycle(this, 2)
        super.onPause()
    }

    override fun onResume() {
        ViewClickBinder.trackLifecycle(this, 3)
        super.onResume()
    }

    override fun onStart() {
        ViewClickBinder.trackLifecycle(this, 0)
        super.onStart()
    }

    override fun onStop() {
        ViewClickBinder.trackLifecycle(this, 1)
        super.onStop()
    }

    private val binding get() = _binding
}
