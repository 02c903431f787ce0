/*
 * Shows an overlay for an invoice whose direct debit failed and offers a payment link and, if
 * allowed, a way to change bank data. When the view is created, a coroutine in the view lifecycle
 * scope runs loadData. loadData shows a loading layout and checks a middleware sub-service flag.
 * It then swaps to the content, fills the hint with the invoice amount and wires the buttons from
 * the payment URL and that flag. The binding exists only between onCreateView and onDestroyView,
 * and loadData relies on running inside that window.
 */
package at.galvevio.android.meina1.ui.invoice

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.service.MssService
import at.galvevio.android.meina1.providers.common.MyInvoicesProvider
import at.galvevio.android.meina1.providers.common.model.my.invoice.MyInvoiceModel
import at.galvevio.android.meina1.ui.core.BaseOverlayFragment
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show
import click.bindClick
import databinding.DirectDebitFailedBinding
import kotlinx.coroutines.launch
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import kotlin.LazyThreadSafetyMode

class DirectDebitFailedOverlayFragment : BaseOverlayFragment() {

    /**
     * Built on first access, which is the getPaymentUrl call in loadData.
     */
    private val invoiceProvider: MyInvoicesProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ContentCommonProvider(this))

    /**
     * Holds the inflated views only while the view exists. Clearing it in onDestroyView stops the
     * fragment from keeping a destroyed view hierarchy alive.
     */
    private var binding: DirectDebitFailedBinding? = null

    /**
     * Read by loadData. When it is null, the hint is formatted with a null amount and
     * getPaymentUrl receives null.
     */
    var invoiceModel: MyInvoiceModel? = null
    /**
     * Written by loadData from the middleware check. It decides whether the change bank data
     * button gets a click listener or is hidden.
     */
    var canChangeBankData = false
    @JvmField
    var pendingLoad = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return DirectDebitFailedBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Using the view lifecycle scope cancels loading when the view is destroyed, so the
        // binding!! accesses in loadData do not run after the binding is cleared.
        viewLifecycleOwner.lifecycleScope.launch {
            loadData()
        }
    }

    private suspend fun loadData() {
        // The loading layout stays visible until the sub-service check below returns.
        binding!!.doubleLayout.root.show()
        canChangeBankData = middlewareContext.isSubServiceEnabledOrOverloadedForFallback(
            MssService::class.java, "MSS-CREATE-SDM-HOME"
        )
        binding!!.run {
            doubleLayout.root.gone()
            content.show()
            hint.show()
            hint.text = getString(R.string.mia_montly_invoice_direct_debit_err_screen_description, invoiceModel?.amountFormatted)
            val paymentUrl = invoiceProvider.getPaymentUrl(invoiceModel, subscriberContext.getCurrentSubscriber(), null)
            // Without a payment URL, the pay button is hidden and neither button gets a listener.
            if (paymentUrl == null) {
                payNowButton.gone()
            } else {
                payNowButton.bindClick(WebViewOpenClickListener(paymentUrl, this@DirectDebitFailedOverlayFragment))
                if (canChangeBankData) {
                    changeBankDataButton.bindClick(SdmWebViewClickListener(this@DirectDebitFailedOverlayFragment))
                } else {
                    changeBankDataButton.gone()
                }
            }
        }

    }

    override fun getTitle(context: Context?): String? {
        return context?.getString(R.string.mia_app_name_service_page)
    }

    override fun getAnalyticsPage(): String? = null
    /**
     * Names the screen and class for GA4 tracking, while the legacy analytics page is null.
     */
    override fun getGA4Screen(): ScreenTrackingModel =
        ScreenTrackingModel(screenName = "direct debit failed", screenClass = "service page")
    override fun getGA4DefaultParameters(): DefaultAnalyticsParams =
        DefaultAnalyticsParams(
            pageType = GA4PageType.SERVICE_PAGE,
            contentCategory = GA4ContentCategory.SERVICE,
            pageProductCategory = GA4PageProductCategory.SERVICE,
            pageProductSubcategory = GA4PageProductSubcategory.SERVICE,
            pageCategory = GA4PageCategory.PRIVATE,
            serviceApplication = "invoices",
        )
    override fun getScreenIdentifier(): MeinA1Screen = MeinA1Screen.BILLS

}
