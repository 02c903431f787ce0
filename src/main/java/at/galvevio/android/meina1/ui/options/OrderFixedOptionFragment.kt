/*
 * Shows one fixed-line add-on option, chosen by an ID passed in the fragment arguments, and lets
 * the user order it with the primary button. onViewCreated starts loadData in the view lifecycle
 * scope. loadData fetches all available options, picks the one whose offering ID contains the
 * argument, fills the layout and reports a begin_checkout event. performPrimaryAction later runs
 * orderFixedOption, which posts the add request, clears cached product, security and dashboard
 * data, and shows a success overlay. selectedOption and recurringChargeData are shared state, and
 * the order and analytics paths read them with non-null assertions, so they depend on loadData
 * having found an option first.
 */
package at.galvevio.android.meina1.ui.options

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics2.AnalyticsDoubleParameter
import analytics2.AnalyticsListParameter
import analytics2.AnalyticsStringParameter
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.core.cache.CacheCategory
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.common.RecurringChargeData
import at.galvevio.android.meina1.mwc.service.ctr.subscriptions.CustomerType
import at.galvevio.android.meina1.mwc.service.fxdprod.FixedProductAddRequestData
import at.galvevio.android.meina1.providers.fixed.FixedOptionsProvider
import at.galvevio.android.meina1.providers.fixed.model.MyOptionsFixedCategory
import at.galvevio.android.meina1.providers.fixed.model.fxdprod.AvailableOptionModel
import at.galvevio.android.meina1.providers.fixed.model.fxdprod.FixedAvailableOptionModel
import at.galvevio.android.meina1.ui.core.BaseOverlayFragment
import at.galvevio.android.meina1.ui.core.GeneralSuccessFragments
import at.galvevio.android.meina1.ui.core.OverlayActivity
import at.galvevio.android.meina1.ui.core.views.SelectionChangeListener
import at.galvevio.android.meina1.util.SnippetRenderer
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.invisible
import at.galvevio.android.meina1.util.show
import app.cache.ServiceCache
import app.ui.binding.ContentLayoutBinding
import app.format.DurationFormatter
import java.math.BigDecimal
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * Implements SelectionChangeListener so the terms view can use this fragment as its callback, but
 * the listener method does nothing here.
 */
class OrderFixedOptionFragment : BaseOverlayFragment(), SelectionChangeListener {

    private var _binding: ContentLayoutBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the non-null assertion.
     */
    internal val binding get() = _binding!!

    /**
     * Assigned in onViewCreated before loadData runs; reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pdfDownloadListener: PdfDownloadListener

    /**
     * Holds the full list returned by the provider, and stays null if the fetch throws.
     */
    private var fixedOptions: FixedAvailableOptionModel? = null
    /**
     * The option matched in loadData; it is null before loading and when nothing matches.
     */
    private var selectedOption: AvailableOptionModel? = null
    private var optionId: String? = null
    /**
     * Built from the first charge of selectedOption by initChargeData and reused afterwards, so
     * every analytics event reads the same snapshot.
     */
    private var recurringChargeData: RecurringChargeData? = null

    /**
     * Koin resolves these dependencies lazily on first access.
     */
    private val fixedOptionsProvider: FixedOptionsProvider by inject()
    private val durationFormatter: DurationFormatter by inject()
    private val cacheManager: ServiceCache by inject()
    private val factsListAdapter: SnippetRenderer by inject()

    override fun getScreenTitle(context: Context?) = context?.getString(R.string.option_position_order_success_title)

    override fun getTitle(context: Context?) = context?.getString(R.string.overlay_headline_add_option)

    override fun getPrimaryLabel(context: Context?): String? = context?.getString(R.string.options_order_button)

    override fun getScreenIdentifier(): MeinA1Screen = MeinA1Screen.OPTIONS_AVAILABLE

    override fun getGA4Screen(): ScreenTrackingModel = ScreenTrackingModel("purchase add-on", "product detail page")

    override fun getAnalyticsPage() = "FIXED_ORDER_OPTION"

    override fun getGA4DefaultParameters() = DefaultAnalyticsParams(
        contentCategory = GA4ContentCategory.SALES,
        pageCategory = GA4PageCategory.PRIVATE,
        pageType = GA4PageType.PRODUCT_DETAIL_PAGE,
        pageProductSubcategory = GA4PageProductSubcategory.ADD_ON,
        serviceApplication = "add-ons",
        productAssociation = subscriberContext.isSubscriber(),
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = ContentLayoutBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null // garbage collector pls
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Invisible rather than gone, so the secondary area keeps its layout space.
        secondaryArea?.invisible() // override default
        primaryArea?.show() // show button

        // Set before loadData binds the terms view with it.
        pdfDownloadListener = PdfDownloadListener(this)
        // The view lifecycle scope cancels loading when the view is destroyed, so the binding is
        // not touched after onDestroyView.
        viewLifecycleOwner.lifecycleScope.launch {
            loadData()
        }
    }

    override fun performPrimaryAction() {
        // Runs the order in the view lifecycle scope, so a pending request is cancelled if the
        // view goes away.
        viewLifecycleOwner.lifecycleScope.launch {
            orderFixedOption()
        }
    }

    /**
     * Fetches available options data and updates the view
     */
    private suspend fun loadData() {
        // The loading overlay covers the content during the fetch and is hidden again whether or
        // not an option is found.
        binding.loadingLayout.root.show()

        // If the argument is missing or empty, the fetch is skipped and selectedOption becomes
        // null, which leads to the error screen below.
        optionId = arguments?.getString("OPTION_ID_ARG")
        selectedOption = if (!optionId.isNullOrEmpty()) {
            // The try/catch is a statement, so the value of this branch is the firstOrNull
            // expression below. That expression still runs after a caught failure, and with
            // fixedOptions null it yields null.
            try {
                fixedOptions = fixedOptionsProvider.getAvailableOptions(MyOptionsFixedCategory.ALL)
            } catch (e: MiddlewareException) {
                trackPurchaseError(e)
                showErrorScreen("FIXED_ORDER_OPTION", e, OrderFixedOptionErrorCallback(this))
            }

            // Matching is by substring, so an ID "123" would also match an offering ID "X-1234",
            // and the first such option in list order wins. The assertion on optionId holds
            // because this branch runs only for a non-empty ID.
            fixedOptions?.availableOptions?.firstOrNull { (it.offeringId?.contains(optionId!!) == true) }
        } else {
            null
        }

        binding.loadingLayout.root.gone()

        if (selectedOption == null) {
            showErrorScreen("FIXED_ORDER_OPTION", null, OrderFixedOptionErrorCallback(this))
        } else {
            // Must run before the analytics call, which asserts that recurringChargeData is
            // non-null. Inside it, charges.first() throws NoSuchElementException for an option
            // with no charges.
            initChargeData()
            // The checkout value is calculatePrice applied to the charge snapshot, the parsed
            // commitment end and the postpaid-business flag, converted to Double.
            analytics.trackEcommerceEvent(
                "begin_checkout",
                listOf(AnalyticsStringParameter("currency", "EUR")),
                listOf(
                    AnalyticsDoubleParameter(
                        "value",
                        analytics.calculatePrice(
                            recurringChargeData!!,
                            analytics.parseCommitmentEnd(selectedOption!!.commitmentEnd),
                            subscriberContext.isPostPayBusinessCustomer(),
                        ).toDouble(),
                    ),
                ),
                AnalyticsListParameter("items", listOf(buildItemsBundle())),
            )

            // Postpaid business customers get an extra footer note; for everyone else the layout's
            // default footer text stays.
            if (subscriberContext.isPostPayBusinessCustomer()) {
                binding.footerText.setText(R.string.option_six_months_note)
            }
            // The terms view is told whether the contract belongs to a small business. It then
            // gets this fragment as its selection callback and the PDF listener for document
            // downloads.
            binding.agbCheck.smallBusiness =
                subscriberContext.contractData?.customerType == CustomerType.SMALL_BUSINESS
            binding.agbCheck.callback = this
            binding.agbCheck.bindContent(this, pdfDownloadListener)
            binding.headerImage.gone()

            val optionName = selectedOption?.name
            val headlineStart = getString(R.string.option_dialog_headline_start)
            val headlineEnd = getString(R.string.option_dialog_headline_end)
            val headlineQuestion = getString(R.string.option_dialog_headline_question)
            // The headline is assembled from resource pieces and the option name; a null name
            // appears as "null" through the string template.
            binding.titleText.text = "$headlineStart$optionName$headlineStart$headlineEnd$headlineQuestion"

            binding.infoTextRecommended.gone()

            binding.orderOptionInfo.gone()
            binding.orderOptionOnetimeCharge.gone()

            // Only the first charge is displayed, the same one initChargeData uses for analytics,
            // and a null amount is shown as zero.
            selectedOption?.charges?.firstOrNull()?.also { current ->
                val durationText = durationFormatter.format(current.durationUnit)
                binding.orderOptionCharge.setInfoWithEuroStyle(current.amount ?: BigDecimal.ZERO)
                binding.orderOptionCharge.setInfoDescription(durationText)
            }

            binding.orderOptionPeriod.gone()
            val commitmentDate = selectedOption?.commitmentEnd
            // The bound-until row appears only when the option has a commitment end, and it shows
            // that value unchanged.
            if (commitmentDate == null) {
                binding.orderOptionBoundUntil.gone()
            } else {
                binding.orderOptionBoundUntil.setInfo(commitmentDate)
                binding.orderOptionBoundUntil.setTitle(R.string.dashboard_unlimited_label)
                binding.orderOptionBoundUntil.show()
            }

            val facts = selectedOption?.facts
            // The renderer fills topFactsList from the facts, and the child count check below
            // hides the list when nothing was rendered.
            factsListAdapter.render(context, binding.topFactsList, facts)

            if (binding.topFactsList.childCount > 0) binding.topFactsList.show() else binding.topFactsList.gone()

            binding.orderOptionDroppedOptionContainer.gone()
        }
    }

    /**
     * Builds the snapshot only once, copying the amount, promotion amount, promotion window and
     * duration unit from the first charge. It is called from loadData and again from
     * trackPurchaseSuccess, where it does nothing if loading already set the snapshot.
     */
    private fun initChargeData() {
        if (recurringChargeData == null) {
            val firstCharge = selectedOption!!.charges.first()
            recurringChargeData = RecurringChargeData().apply {
                regularAmount = firstCharge.amount
                promotionAmount = firstCharge.promotionAmount
                promotionStart = firstCharge.promotionStart
                promotionEnd = firstCharge.promotionEnd
                durationUnit = firstCharge.durationUnit
            }
        }
    }

    override fun onSelectionChanged(callbackString: String) {
        // NOOP, dropped options not set up here
    }

    /**
     * Posts a new option to the order endpoint
     */
    internal suspend fun orderFixedOption() {
        binding.loadingLayout.root.show()

        try {
            // Sends the selected option's offering ID; only a MiddlewareException raised by this
            // call or the steps after it reaches the catch below.
            fixedOptionsProvider.productService.addProduct(
                FixedProductAddRequestData(selectedOption?.offeringId!!),
            )

            // Invalidate the Dashboard, so it reflects the changed data.
            cacheManager.invalidateCategories(CacheCategory.PRODUCT)
            // Cache invalidation runs only after addProduct returns, so a failed order leaves the
            // cached data in place.
            cacheManager.invalidateCategories(CacheCategory.SECURITYHUB)
            cacheManager.invalidateCategories(CacheCategory.DASHBOARD)
            // Set before the host type check, so the launching screen receives RESULT_OK even when
            // the host is not an OverlayActivity.
            activity?.setResult(Activity.RESULT_OK)

            // The success event and success screen appear only inside an OverlayActivity; in other
            // hosts only cache clearing and the result code happen.
            if (activity is OverlayActivity) {
                trackPurchaseSuccess()

                val header = getString(R.string.overlay_headline_add_option)
                val title = getString(R.string.success_default_title)
                val text = getString(R.string.success_default_message)
                val startButtonText = getString(R.string.success_default_button2_add_option)
                // A remote config flag decides whether the success screen offers the store rating
                // survey.
                val showSurvey = meinA1RemoteConfig.getBoolean("store_rating_options")

                val fragment = GeneralSuccessFragments.newInstance(
                    true,
                    header,
                    title,
                    text,
                    null,
                    showSurvey,
                    startButtonText,
                    null,
                    false,
                )
                (activity as OverlayActivity).showOverlay(fragment, false)
            }
        } catch (e: MiddlewareException) {
            trackPurchaseError(e)
            // A fallback message is passed only when the exception has no localized message;
            // otherwise null is passed.
            val errorMessage = if (e.localizedMessage == null) getString(R.string.add_fixed_product_optin_error_message) else null
            // The panel gets a callback wrapping this fragment and is tagged with the same page
            // key as the error screens in loadData.
            showErrorPanel(e, OrderFixedOptionCallback(this), "FIXED_ORDER_OPTION", null, errorMessage)
        }
    }

    /**
     * Sends the exception message (empty if null), its error code as text, and the selected
     * option's name if one is known. Both load and order failures call it, so when loading fails
     * before a match, product_name is empty.
     */
    private fun trackPurchaseError(e: MiddlewareException) {
        analytics.trackEvent(
            "error_tracking",
            AnalyticsStringParameter("error_type", "purchase error"),
            AnalyticsStringParameter("error_message", e.message ?: ""),
            AnalyticsStringParameter("error_code", e.errorCode.toString()),
            AnalyticsStringParameter("option_name", "option change"),
            AnalyticsStringParameter("product_name", selectedOption?.name ?: ""),
        )
    }

    /**
     * Calls initChargeData first so the non-null assertions below hold. Price, tax and discount
     * are all computed from the same snapshot, commitment end and postpaid-business flag.
     */
    private fun trackPurchaseSuccess() {
        initChargeData()
        analytics.trackEcommerceEvent(
            "purchase",
            listOf(AnalyticsStringParameter("currency", "EUR")),
            listOf(
                AnalyticsDoubleParameter(
                    "value",
                    analytics.calculatePrice(
                        recurringChargeData!!,
                        analytics.parseCommitmentEnd(selectedOption!!.commitmentEnd),
                        subscriberContext.isPostPayBusinessCustomer(),
                    ).toDouble(),
                ),
                AnalyticsDoubleParameter(
                    "tax",
                    analytics.calculateTax(
                        recurringChargeData!!,
                        analytics.parseCommitmentEnd(selectedOption!!.commitmentEnd),
                        subscriberContext.isPostPayBusinessCustomer(),
                    ).toDouble(),
                ),
                AnalyticsDoubleParameter(
                    "total_discount",
                    analytics.calculateDiscount(
                        recurringChargeData!!,
                        analytics.parseCommitmentEnd(selectedOption!!.commitmentEnd),
                        subscriberContext.isPostPayBusinessCustomer(),
                    ).toDouble(),
                ),
            ),
            AnalyticsListParameter("items", listOf(buildItemsBundle())),
        )
        // A second, non-ecommerce event records the activation with fixed labels plus the option
        // name.
        analytics.trackEvent(
            "activate_product_successful",
            AnalyticsStringParameter("click_text", getString(R.string.option_position_order_success_title)),
            AnalyticsStringParameter("product_name", selectedOption?.name ?: ""),
            AnalyticsStringParameter("product_variant", "add-on"),
            AnalyticsStringParameter("product_category", "additional options"),
            AnalyticsStringParameter("service_application", "purchase"),
            AnalyticsStringParameter("dse", "true"),
        )
    }

    /**
     * Used by both the begin_checkout and purchase events. It passes the raw commitment end
     * string, while the price calls parse it first, and it uses isCurrentBusiness instead of the
     * postpaid-business check.
     */
    private fun buildItemsBundle() = analytics.buildItem(
        selectedOption!!.offeringId,
        selectedOption!!.name,
        "growth",
        recurringChargeData!!,
        selectedOption!!.commitmentEnd,
        subscriberContext.isCurrentBusiness(),
    )

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
