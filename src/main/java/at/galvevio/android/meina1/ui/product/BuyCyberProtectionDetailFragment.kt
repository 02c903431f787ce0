/*
 * Shows the details of a cyber protection insurance offer passed in the fragment arguments and
 * lets the user order it. The view binding lives from onCreateView to onDestroyView. onViewCreated
 * reads the arguments and then, in the view lifecycle scope, fills the texts and runs a
 * sub-service check behind a loading layout. The primary action sends an order request, clears the
 * product cache and opens a success overlay; on a middleware error it shows an error screen whose
 * listener repeats the same order. The terms and privacy texts are built from spans with tappable
 * parts, and the terms PDF is downloaded on demand.
 */
package at.galvevio.android.meina1.ui.product

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.core.cache.CacheCategory
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.core.exception.service.insurance.InsureeDataIncompleteException
import at.galvevio.android.meina1.mwc.service.CyberProtectionService
import at.galvevio.android.meina1.mwc.service.cypi.OrderCyberProtectionInsuranceRequestData
import at.galvevio.android.meina1.providers.common.CyberProtectionProvider
import at.galvevio.android.meina1.providers.common.model.ExpandableListContainerViewModel
import at.galvevio.android.meina1.ui.core.BaseOverlayFragment
import at.galvevio.android.meina1.ui.core.GeneralSuccessFragments
import at.galvevio.android.meina1.ui.core.OverlayActivity
import at.galvevio.android.meina1.ui.widget.ErrorActionCallback
import at.galvevio.android.meina1.util.PdfDownloadUtil
import at.galvevio.android.meina1.util.getSerializableCompat
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.isNotNullOrEmpty
import at.galvevio.android.meina1.util.show
import app.cache.ServiceCache
import click.bind
import app.ui.binding.BuyCyberProtectionDetailBinding
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel

/**
 * The Cyber-Protection detail screen.
 */
class BuyCyberProtectionDetailFragment : BaseOverlayFragment() {

    /**
     * Set only between onCreateView and onDestroyView; null at every other time.
     */
    private var _viewBinding: BuyCyberProtectionDetailBinding? = null
    /**
     * Non-null accessor for use inside the view lifecycle; the !! throws if it is read before
     * onCreateView or after onDestroyView.
     */
    private val viewBinding: BuyCyberProtectionDetailBinding
        get() = _viewBinding!!

    /**
     * The binding as the click listeners read it; null outside the view lifecycle.
     */
    val binding: BuyCyberProtectionDetailBinding?
        get() = _viewBinding

    /**
     * Read from the "INSURANCE_DATA_ARG" argument in onViewCreated. It stays null when that
     * argument is missing, and the texts then fall back to empty or null values.
     */
    private var insuranceData: ExpandableListContainerViewModel? = null
    /**
     * Holds the result of the sub-service check made in loadData.
     */
    private var orderSucceeded: Boolean = false
    private val cyberProtectionService: CyberProtectionService by inject()

    /**
     * Created on first use, which is the first terms download.
     */
    private val termsLinkHelper: PdfDownloadUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        PdfDownloadUtil()
    }

    private val serviceCache: ServiceCache by inject()

    override fun getGA4Screen(): ScreenTrackingModel =
            ScreenTrackingModel("cyber protection complete purchase", "service page")

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams = DefaultAnalyticsParams(
            contentCategory = GA4ContentCategory.SERVICE,
            pageCategory = GA4PageCategory.PRIVATE,
            pageProductCategory = null,
            pageProductSubcategory = null,
            pageType = GA4PageType.SERVICE_PAGE,
            serviceApplication = "cyber protection"
    )

    override fun getAnalyticsPage(): String = "CYBER_PROTECTION"

    override fun getScreenIdentifier(): MeinA1Screen = MeinA1Screen.CYBER_PROTECTION

    override fun getTitle(context: Context?): String? = context?.getString(R.string
            .title_cyber_protection_buy)

    override fun getPrimaryLabel(context: Context?): String? = context?.getString(R.string.order_smart_phone_insurance_option_0688)

    /**
     * Inflates without attaching to the container, because the fragment framework adds the
     * returned root itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val binding = BuyCyberProtectionDetailBinding.inflate(inflater, container, false)
        _viewBinding = binding

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the fragment does not keep the destroyed view hierarchy; later
        // reads of viewBinding then throw, while binding returns null.
        _viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read before the coroutine starts, so bindDetails already sees the argument data.
        insuranceData = arguments?.getSerializableCompat(
                "INSURANCE_DATA_ARG",
                ExpandableListContainerViewModel::class.java
        )
        // Runs in the view lifecycle scope, so it is cancelled when the view is destroyed; the
        // details are bound first, and the suspending check follows.
        viewLifecycleOwner.lifecycleScope.launch {
            bindDetails()
            loadData()
        }
    }

    override fun performPrimaryAction() {
        // Launched in the view lifecycle scope, so an order still running is cancelled if the view
        // goes away.
        viewLifecycleOwner.lifecycleScope.launch { performPrimaryActionCoroutine() }
    }

    private suspend fun loadData() {
        // The loading layout covers the screen while the suspending check runs and is hidden once
        // it returns.
        viewBinding.loadingLayout.root.show()
        val result = middlewareContext.isSubServiceEnabledForFallback(
                CyberProtectionService::class.java, "CYPI-ORDER")
        orderSucceeded = result
        viewBinding.loadingLayout.root.gone()
    }

    /**
     * Both rich texts use black for their plain parts. The optional areas use ?. because the
     * binding types them as nullable, so a missing one is skipped.
     */
    fun bindDetails() = with(viewBinding) {
        setupTermsText(Color.BLACK)
        setupPrivacyText(Color.BLACK)

        buyButton.bind(SettingsActionClickListener(this@BuyCyberProtectionDetailFragment))
        secondaryArea?.gone()
        primaryArea?.show()

        cyberProtectionDescription.text =
                getString(R.string.msg_cyber_protection_buy, insuranceData?.description.orEmpty())
        cyberProtectionPrice.setInfo(insuranceData?.price)

        // Hidden first so that it shows only for a non-empty value; for example, a boundUntil of
        // "" or null leaves it gone.
        cyberProtectionBoundUntil.gone()
        if (insuranceData?.boundUntil.isNotNullOrEmpty()) {
            cyberProtectionBoundUntil.setInfo(insuranceData?.boundUntil)
            cyberProtectionBoundUntil.show()
        }
    }

    /* Actions */

    suspend fun performPrimaryActionCoroutine() {
        // Every order from the primary button enables the insurance and activates renewal, with
        // the offer description as originator.
        orderCyberProtection(
            enabled = true,
            renewal = true,
            originator = insuranceData?.description
        )
    }

    /* Order */

    suspend fun orderCyberProtection(enabled: Boolean, renewal: Boolean, originator: String?) {
        // Runs only when the request returns without throwing, so the PRODUCT cache is cleared
        // after a successful order and later product reads load fresh data.
        try {
            val data = OrderCyberProtectionInsuranceRequestData(
                enableInsurance = enabled,
                activateRenewal = renewal,
                originator = originator
            )
            cyberProtectionService.orderCyberProtectionInsuranceRequest(data)
            serviceCache.invalidateCategories(CacheCategory.PRODUCT)
            showSuccessPanel()
        } catch (e: MiddlewareException) {
            // An incomplete-insuree error passes a null message to the error screen, and any other
            // middleware error passes the generic order failure text. Exceptions that are not
            // MiddlewareException are not caught here.
            val message = if (e is InsureeDataIncompleteException) {
                null
            } else {
                getString(R.string.err_msg_cyber_protection_buy)
            }
            // The listener keeps the same three arguments, so a retry from the error screen
            // repeats exactly this order.
            showErrorScreenWithDetails(e, OrderCyberProtectionListener(enabled, renewal, originator), "CYBER_PROTECTION", null, message)
        }
    }

    /* Show overlay */

    private fun showSuccessPanel() {
        val description = insuranceData?.description
        val overlayActivity = activity
        // The overlay opens only when the host activity is an OverlayActivity; with any other
        // host, a successful order shows nothing.
        if (overlayActivity is OverlayActivity) {
            overlayActivity.showOverlay(
                GeneralSuccessFragments.newInstance(
                    false, null, getString(R.string.title_cyber_protection_buy),
                    getString(R.string.msg_cyber_protection_success), null, false,
                    getString(R.string.action_close), null, false),
                toFullscreen = false)
        }
    }

    /**
     * onRetry and onMainButtonClick do the same thing: they show the loading layout, repeat the
     * order and hide the layout again.
     */
    private inner class OrderCyberProtectionListener(private val enable: Boolean,
                                                     private val activateRenewal: Boolean,
                                                     private val description: String?) : ErrorActionCallback {
        override fun onRetry() {
            viewLifecycleOwner.lifecycleScope.launch {
                viewBinding.loadingLayout.root.show()
                orderCyberProtection(enable, activateRenewal, description)
                // Uses the nullable binding because the view may be destroyed while the order
                // suspends; in that case the hide is skipped.
                binding?.loadingLayout?.root?.gone()
            }
        }

        override fun onMainButtonClick() {
            viewLifecycleOwner.lifecycleScope.launch {
                viewBinding.loadingLayout.root.show()
                orderCyberProtection(enable, activateRenewal, description)
                binding?.loadingLayout?.root?.gone()
            }
        }
    }

    /* Helper */

    suspend fun showTermsAndConditions() {
        // The download URL comes from remote config, and the target file path is built from a
        // localized file name.
        val termsUrl = meinA1RemoteConfig.getString("cyberprotection_terms_and_conditions_url")
        val filename = getString(R.string.filename_agb_cyber_protection)

        termsLinkHelper.downloadPdf(this, termsUrl, PdfDownloadUtil.getPdfFilePath(requireContext(), filename),
            CyberProtectionLoadingCallback(this))
    }

    /**
     * Builds "part1 link1 part3 link2" with a single space around each link. For example, the
     * parts "A", "B", "C" and "D" give "A B C D", with B and D carrying the listener spans. Only
     * the plain parts get the text colour.
     */
    fun setupTermsText(textColor: Int) = with(viewBinding) {
        val termsTextBuilder = SpannableStringBuilder()

        val normalTextPart1 = resources.getString(R.string.tos_1_cyber_protection) + " "
        termsTextBuilder.append(createColoredText(textColor, normalTextPart1))

        val linkAgb = resources.getString(R.string.tos_2_cyber_protection)
        val agbSpannable = SpannableString(linkAgb)
        // The span covers the whole link string, from index 0 to its length, with no flags.
        agbSpannable.setSpan(AgbCyberProtectionClickListener(this@BuyCyberProtectionDetailFragment), 0, linkAgb.length,
            0)
        termsTextBuilder.append(agbSpannable)
        val normalTextPart3 = " " + resources.getString(R.string.tos_3_cyber_protection) + " "
        termsTextBuilder.append(createColoredText(textColor, normalTextPart3))

        val linkInfo = resources.getString(R.string.tos_4_cyber_protection)
        val infoSpannable = SpannableString(linkInfo)
        infoSpannable.setSpan(AgbCyberProtectionInfoClickListener(this@BuyCyberProtectionDetailFragment),
            0, linkInfo.length, 0)
        termsTextBuilder.append(infoSpannable)

        // set text
        termsText.setText(termsTextBuilder, TextView.BufferType.SPANNABLE)
        // Without LinkMovementMethod, clickable spans in the text receive no taps.
        termsText.movementMethod = LinkMovementMethod.getInstance()
        termsText.bind(CheckedToggleClickListener(this@BuyCyberProtectionDetailFragment))
        termsCheckBox.bind(CyberProtectionTermsClickListener(this@BuyCyberProtectionDetailFragment))
    }

    /**
     * Builds "header content footer", with the content as the only span that has a listener. The
     * spaces are part of the content string, so they fall inside its span; for example, the
     * content "C" becomes " C ", a span of length 3.
     */
    private fun setupPrivacyText(textColor: Int) = with(viewBinding) {
        val privacyTextBuilder = SpannableStringBuilder()

        val normalTextPart1 = getString(R.string.msg_privacy_cyber_protection_header)
        privacyTextBuilder.append(createColoredText(textColor, normalTextPart1))

        val linkAgb = " " + getString(R.string.msg_privacy_cyber_protection_content) + " "
        val agbSpannable = SpannableString(linkAgb)
        agbSpannable.setSpan(GdprCyberProtectionClickListener(this@BuyCyberProtectionDetailFragment),
            0, linkAgb.length, 0)
        privacyTextBuilder.append(agbSpannable)

        val normalTextPart2 = getString(R.string.msg_privacy_cyber_protection_footer)
        privacyTextBuilder.append(createColoredText(textColor, normalTextPart2))

        // set text
        privacyText.setText(privacyTextBuilder, TextView.BufferType.SPANNABLE)
        // Needed so that the span in the middle can be tapped.
        privacyText.movementMethod = LinkMovementMethod.getInstance()
        privacyText.bind(SwitchToggleListener(this@BuyCyberProtectionDetailFragment))
        privacyCheckBox.bind(ProductOuterClickListener(this@BuyCyberProtectionDetailFragment))
    }

    /**
     * Wraps the whole string in a foreground colour span; an empty string gives a zero-length
     * span.
     */
    private fun createColoredText(color: Int, text: String): SpannableString {
        val textSpan = SpannableString(text)
        textSpan.setSpan(ForegroundColorSpan(color), 0, text.length, 0)
        return textSpan
    }
}
