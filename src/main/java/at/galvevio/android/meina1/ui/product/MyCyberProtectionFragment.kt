/*
 * Shows the user's cyber protection insurance details in the product_postpaid layout. After the
 * view is created, loadData runs in the view lifecycle scope: it shows the loading container,
 * fetches details from CyberProtectionService and passes them to showDetails. If the fetch throws
 * MiddlewareException, loadData calls showErrorScreen with CyberProtectionActionCallbacks instead.
 * showDetails hides the loader, fills the name, cost and end date, and binds the device
 * management, policy and report rows to listeners that hold this fragment. binding is set only
 * between onCreateView and onDestroyView.
 */
package at.galvevio.android.meina1.ui.product

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.cypi.GetMyCyberProtectionInsuranceDetailsData
import at.galvevio.android.meina1.ui.core.ErrorScreenFragment
import at.galvevio.android.meina1.ui.core.A1WebviewFragment
import app.tariff.BundleUtils
import at.galvevio.android.meina1.util.DateFormatUtils
import at.galvevio.android.meina1.mwc.service.CyberProtectionService
import app.format.DurationFormatter
import org.koin.android.ext.android.inject
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.isNotNullOrEmpty
import at.galvevio.android.meina1.util.show2
import clicks.bindClick
import app.ui.binding.ProductPostpaidBinding
import java.math.BigDecimal
import kotlinx.coroutines.launch
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel

class MyCyberProtectionFragment : ErrorScreenFragment() {
    /**
     * Both dependencies are resolved through Koin the first time value is read.
     */
    private val cyberProtectionServiceLazy: Lazy<CyberProtectionService> = inject()
    private val durationFormatterLazy: Lazy<DurationFormatter> = inject()

    /**
     * Non-null only while the view exists, so every binding!! below throws if it runs after
     * onDestroyView.
     */
    internal var binding: ProductPostpaidBinding? = null

    override fun getAnalyticsPage() = "CYBER_PROTECTION"

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams {
            analytics.javaClass
            analytics.javaClass
            return DefaultAnalyticsParams(
                contentCategory = GA4ContentCategory.SERVICE,
                pageCategory    = GA4PageCategory.PRIVATE,
                pageType        = GA4PageType.SERVICE_PAGE,
                serviceApplication = "cyber protection",
            )
        }

    override fun getTitle(context: Context?): String? = context?.getString(R.string.myproduct_lentman)
    override fun getScreenIdentifier() = MeinA1Screen.CYBER_PROTECTION
    public override fun getGA4Screen() = ScreenTrackingModel(
            screenName    = "cyber protection",
            screenClass   = "service page",
        )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val root     = inflater.inflate(R.layout.product_postpaid, container, false)
        binding = ProductPostpaidBinding.bind(root)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clearing the binding here drops the view references once the view is gone.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view lifecycle scope cancels this load when the view lifecycle is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            loadData()
        }
    }

    @Suppress("CognitiveComplexMethod")
    fun showDetails(data: GetMyCyberProtectionInsuranceDetailsData?) {
        binding!!.loadingContainer.root.gone()
        binding!!.content.show2()

        binding!!.nameText.text = data?.name
        with(binding!!.infoRow) {
            // The row is reset to zero euros with no description first, so a missing charge shows
            // zero instead of a value left over from earlier.
            setInfoWithEuroStyle(BigDecimal.ZERO)
            setInfoDescription(null)

            val costData = data?.recurringCharge?.regularAmount
            if (costData != null) {
                // data cannot be null here, because costData was read from it.
                val costDesc = durationFormatterLazy.value.format(data.recurringCharge?.durationUnit)
                setInfoWithEuroStyle(costData)
                setInfoDescription(costDesc)
            }
        }

        // The end date row starts hidden and is shown only when formatting gives a non-empty
        // string.
        binding!!.cyberProtectionBoundUntil.gone()
        val boundUntil = DateFormatUtils.formatDate("dd.MM.yyyy", data?.insuranceEnd)
        if (boundUntil.isNotNullOrEmpty()) {
            binding!!.cyberProtectionBoundUntil.setInfo(boundUntil)
            binding!!.cyberProtectionBoundUntil.show2()
        }

        // This listener is bound even when data is null, and it receives that null.
        binding!!.deviceManagementLink.bindClick(DeviceManagementLinkClickListener(this, data))

        val policyLink = data?.policyLink
        // Without a policy link the row is hidden and no listener is bound to it.
        if (policyLink == null) {
            binding!!.cyberProtectionPolicylink.gone()
        } else {
            binding!!.cyberProtectionPolicylink.show2()
            binding!!.cyberProtectionPolicylink.bindClick(UpdateUiClickListener(this, policyLink))
        }

        binding!!.reportRow.bindClick(CyberProtectionReportClickListener(this))
    }

    /**
     * Opens the insurance policy document in the web view.
     */
    internal fun updateUiInBackground(url: String) {
        // The web view gets the URL and the same title that getTitle gives this screen.
        contentManager.showFragment(A1WebviewFragment().apply {
            arguments = BundleUtils.bundleOf(
                "WEBVIEW_URL_ARG" to url,
                "WEBVIEW_TITLE_ARG" to this@MyCyberProtectionFragment.run { getTitle(requireContext()) }
            )
        }, true)
    }

    internal suspend fun loadData() {
        // The loader is shown before the suspend call, and only showDetails hides it again.
        binding!!.loadingContainer.root.show2()
        try {
            val data = cyberProtectionServiceLazy.value.getMyCyberProtectionInsuranceDetails()
            showDetails(data)
        } catch (e: MiddlewareException) {
            e.message
            javaClass

            // Exceptions other than MiddlewareException are not caught here and leave the
            // coroutine.
            showErrorScreen(
                "CYBER_PROTECTION",
                e,
                CyberProtectionActionCallbacks(this),
            )
        }
    }
}
