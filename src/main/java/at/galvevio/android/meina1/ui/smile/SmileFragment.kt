/*
 * Displays a redeemed smile voucher: the booked pack title, a company text and the activation
 * code, with copy, open link and back actions. The view model is obtained from the hosting
 * activity, so anything in that activity asking for this class gets the same instance. All screen
 * fields are filled from it in onActivityCreated, after onCreateView has set the binding. The
 * click handlers are separate listener classes that reach back into this fragment's viewModel, and
 * each lifecycle callback reports an event to UiTracking.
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
import at.galvevio.android.meina1.R
import app.ui.binding.SmileBinding
import instrumentation.UiTracking

class SmileFragment : Fragment() {

    private var binding: SmileBinding? = null
    /**
     * Assigned only in onActivityCreated; the click listeners read it when clicked.
     */
    lateinit var viewModel: SmileVoucherViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        activity?.let {
            viewModel = ViewModelProvider(it)[SmileVoucherViewModel::class.java]
        }

        viewModel.run {
            binding!!.run {
                tvBookedPack.text = voucherDetails?.title
                tvOptionalText.text = getString(R.string.smile_usp_green, voucherDetails?.company)
                btGreen.text = pdfDocument?.code
                UiTracking.setOnClickListener(btCopy, CopyCodeClickListener(this@SmileFragment))
                UiTracking.setOnClickListener(btOpenLink, OpenLinkClickListener(this@SmileFragment))
                conToolbarRedeemed.findViewById<TextView>(R.id.tvToolbarText)?.text =
                    getString(R.string.mobile_internet_vouchers_title)
                // The back arrow is looked up in the toolbar; if it is not found, no back listener
                // is attached.
                conToolbarRedeemed.findViewById<ImageView>(R.id.ivArrow)?.let {
                    UiTracking.setOnClickListener(it, SmileBackButtonListener(this@SmileFragment))
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.smile, container, false)

        // The binding is created from the inflated view and cleared again in onDestroyView.
        binding = SmileBinding.bind(view)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        // Each lifecycle callback reports its own event code to UiTracking before calling super.
        UiTracking.onFragmentEvent(this, 2)
        super.onPause()
    }

    override fun onResume() {
        UiTracking.onFragmentEvent(this, 3)
        super.onResume()
    }

    override fun onStart() {
        UiTracking.onFragmentEvent(this, 0)
        super.onStart()
    }

    override fun onStop() {
        UiTracking.onFragmentEvent(this, 1)
        super.onStop()
    }
}
