/*
 * Overlay screen for tariff details whose tariff change, single charge and voucher buttons each
 * get a listener that holds this fragment. When the view is created, the secondary area is hidden,
 * the primary area is shown and a display event is tracked with the tariff name and recurring
 * charge taken from the arguments. openWebViewPage pushes a WebViewOverlayFragment titled with the
 * tariff string through contentManager. trackNavigationClick sends a click_nav event with the same
 * two arguments.
 */
package at.galvevio.android.meina1.ui.core

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show
import androidx.core.os.bundleOf
import clicks.bindClick
import databinding.FragmentTariffDetailBinding
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel

class TariffDetailFragment : BaseOverlayFragment() {

    companion object {
        private const val TARIFF_NAME_ARG = "TARIFF_NAME_ARG"
        private const val TARIFF_RECURRING_CHARGE_ARG = "TARIFF_RECURRING_CHARGE_ARG"
    }

    private var _binding: FragmentTariffDetailBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the !!.
     */
    private val binding get() = _binding!!

    override fun getTitle(context: Context?): String? {
        return context?.getString(R.string.tariff)
    }

    /**
     * Back is turned into a click on the primary area and is always reported as handled.
     */
    override fun onBackPressed(): Boolean {
        primaryArea?.performClick()
        return true
    }

    override fun closeScreen() {
        // Sets result code 777 on the hosting activity and does nothing when no activity is
        // attached.
        if(activity != null) {
            requireActivity().setResult(777)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentTariffDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the binding does not outlive the fragment's view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tariffChangeButton.bindClick(TariffChangeClickListener(this))
        binding.singleChargeButton.bindClick(SingleChargeClickListener(this))
        binding.voucherButton.bindClick(VoucherClickListener(this))

        secondaryArea?.gone()
        primaryArea?.show()

        // Either value is null when its argument is missing, and the event is still sent.
        analytics.trackEvent(
            "display",
            arguments?.getString(TARIFF_NAME_ARG),
            arguments?.getString(TARIFF_RECURRING_CHARGE_ARG)
        )
    }

    override fun getScreenIdentifier(): MeinA1Screen? = null

    override fun getAnalyticsPage(): String? = null

    override fun getGA4Screen(): ScreenTrackingModel? = null

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams? = null

    fun openWebViewPage(url: String) {
        val overlayFragment = WebViewOverlayFragment()
        overlayFragment.arguments = bundleOf(
            "WEBVIEW_URL_ARG" to url,
            "WEBVIEW_TITLE_ARG" to getString(R.string.tariff),
        )
        contentManager.addFragment(overlayFragment)
    }

    fun trackNavigationClick() {
        analytics.trackEvent(
            "click_nav",
            arguments?.getString(TARIFF_NAME_ARG),
            arguments?.getString(TARIFF_RECURRING_CHARGE_ARG)
        )
    }
}
