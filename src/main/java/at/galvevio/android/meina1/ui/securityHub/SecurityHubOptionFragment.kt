/*
 * Shows the detail page of one security product as a list of items, with an optional dashboard
 * button and cancel button. The fragment arguments give a detail model and a product model.
 * getModel fetches a fresh detail model from SecurityProvider, finds the dashboard link and
 * records which cancellation sub-services are enabled. updateUI reads those shared fields, so they
 * reflect whichever model last went through getModel. Cancellation runs through activity results:
 * openCancelOption starts the cancel screen with request code 925, and a confirmed result cancels
 * the product, clears the SECURITYHUB cache and reloads. Analytics page and screen names follow
 * the product type.
 */
package at.galvevio.android.meina1.ui.securityHub

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.analytics.GA4ProductCardName
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.app.controller.TransitionController
import at.galvevio.android.meina1.mwc.core.cache.CacheCategory
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.core.subscriber.common.SubscriberType
import at.galvevio.android.meina1.mwc.service.FixedProductService
import at.galvevio.android.meina1.mwc.service.OptionService
import at.galvevio.android.meina1.mwc.service.sec.SecurityHubType
import at.galvevio.android.meina1.providers.common.SecurityProvider
import at.galvevio.android.meina1.providers.common.model.sec.SecurityHubCancellationModel
import at.galvevio.android.meina1.providers.common.model.sec.SecurityHubDetailModel
import at.galvevio.android.meina1.providers.common.model.sec.SecurityHubProductModel
import at.galvevio.android.meina1.providers.mobile.model.my.options.GeneralOptionCancelInformationModel
import at.galvevio.android.meina1.ui.core.DetailPageServiceFragment
import at.galvevio.android.meina1.ui.options.GeneralCancelOptionActivity
import at.galvevio.android.meina1.ui.widget.list.ButtonStyle
import at.galvevio.android.meina1.ui.widget.list.ListAlignment
import at.galvevio.android.meina1.ui.widget.list.ListItemType
import at.galvevio.android.meina1.ui.widget.list.ListMargin
import at.galvevio.android.meina1.ui.widget.list.ListTextSize
import at.galvevio.android.meina1.util.DateFormatUtils
import at.galvevio.android.meina1.util.getFragmentThemeColor
import at.galvevio.android.meina1.util.getSerializableCompat
import at.galvevio.android.meina1.util.isNotNullOrEmpty
import app.ui.binding.MainScreenBinding
import app.cache.ServiceCache
import app.format.DurationFormatter
import app.format.PriceFormatter
import kotlinx.coroutines.launch
import list.BaseListItem
import app.list.ItemListAdapter
import app.list.ListBulletPointItem
import app.list.ListButtonItem
import app.list.ListHeaderItem
import app.list.ListItem
import app.list.ListTextItem
import org.joda.time.DateTime
import org.koin.android.ext.android.inject
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel

/**
 * State lives in mutable fields that onCreate, getModel, handleActivityResult and updateUI share
 * across calls, so changing one method can change what another renders.
 */
class SecurityHubOptionFragment : DetailPageServiceFragment<SecurityHubDetailModel>() {

    private val dataProvider: SecurityProvider by inject()
    private val priceFormatter: PriceFormatter by inject()
    private val cache: ServiceCache by inject()
    private val adjectiveFormatter: DurationFormatter by inject()

    /**
     * Non-null only between onCreateView and onDestroyView; updateUI dereferences it with !!, so
     * updateUI must only run while the view exists.
     */
    private var binding: MainScreenBinding? = null
    /**
     * Starts as the argument detail model and is replaced by every model handed to updateUI;
     * handleActivityResult does nothing while it is null.
     */
    private var detailModel: SecurityHubDetailModel? = null
    /**
     * getModel unwraps this with !!, so the fragment needs a SECURITY_HUB_PRODUCT_MODEL argument
     * before getModel runs.
     */
    private var productModel: SecurityHubProductModel? = null

    /**
     * Holds the result of the last cancelSecurityHub call; when its terminated flag is true,
     * updateUI hides the cancel button even if the reloaded model is still cancelable.
     */
    private var cancellationModel: SecurityHubCancellationModel? = null

    /**
     * Taken from the argument detail model in onCreate, then overwritten by each getModel call;
     * the dashboard button appears only when it is non-empty.
     */
    var dashboardLink: String? = null

    @SuppressWarnings("UnusedPrivateMember")
    private var secondaryLink: String? = null
    /**
     * These three flags stay null until checkCancellationOptions runs; updateUI compares them with
     * == true, so null means the cancel path is off.
     */
    private var optionDeleted: Boolean? = null
    var optionDeletedKkw: Boolean? = null
    private var fixedProductCancelled: Boolean? = null
    /**
     * Set from the 456 result and passed to cancelSecurityHub on 925; it stays null if no 456
     * result arrived first.
     */
    private var referenceNumber: String? = null

    override fun getAnalyticsPage(): String? = null
    override fun getScreenIdentifier(): MeinA1Screen? = null

    /**
     * A non-empty name on a SICHER_SHOPPEN or SICHER_SURFEN product gets the formatted profile
     * title, checked on the detail model first and then on the product model. Otherwise the plain
     * name is used. Example: detail model null, product model SICHER_SURFEN named "Home" gives the
     * profile title format filled with "Home". These branches return null when context is null.
     */
    override fun getTitle(context: Context?): String? {
        detailModel?.let {
            if (it.name?.isNotNullOrEmpty() == true && (it.type == SecurityHubType.SICHER_SHOPPEN || it.type == SecurityHubType.SICHER_SURFEN)) {
                return context?.getString(R.string.app_securityHubProfileTitleFormat, it.name)
            }
        }

        productModel?.let {
            if (it.name?.isNotNullOrEmpty() == true && (it.type == SecurityHubType.SICHER_SHOPPEN || it.type == SecurityHubType.SICHER_SURFEN)) {
                return context?.getString(R.string.app_securityHubProfileTitleFormat, it.name)
            }
        }

        // This fallback returns the detail model's name even when it is empty, and only then uses
        // the product model's name.
        detailModel?.let {
            if (it.name != null) {
                return it.name
            }
        }

        return productModel?.name
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The handler suspends, so it runs on the view lifecycle scope and is cancelled when the
        // view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            handleActivityResult(requestCode, resultCode, data)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment has no arguments bundle; the keys must match
        // those used when the fragment is built.
        detailModel = requireArguments().getSerializableCompat("SECURITY_HUB_PRODUCT_DETAIL_MODEL", SecurityHubDetailModel::class.java)
        productModel = requireArguments().getSerializableCompat("SECURITY_HUB_PRODUCT_MODEL", SecurityHubProductModel::class.java)
        dashboardLink = detailModel?.dashboardLink
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = MainScreenBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Loading starts once the view exists, because updateUI writes into the binding's
            // list.
            loadData()
        }
    }

    @Throws(MiddlewareException::class)
    override suspend fun getModel(): SecurityHubDetailModel {
        // The fetch always starts from the argument product model; the argument detail model is
        // not the input here.
        val detailModel = dataProvider.getSecurityHubDetailModel(this.productModel!!)
        // The cancellation flags are refreshed before branching on the type, so every return path
        // leaves them current.
        checkCancellationOptions(detailModel)
        // An ONLINESCHUTZ product supplies its own dashboard link.
        if (detailModel.type == SecurityHubType.ONLINESCHUTZ) {
            dashboardLink = detailModel.dashboardLink
            return detailModel
        }

        // Other types take the link from the first bundled ONLINESCHUTZ product through a second
        // fetch. Example: bundled [VIRENSCHUTZ, ONLINESCHUTZ] fetches detail for the ONLINESCHUTZ
        // entry and uses its link. Without such an entry the link is cleared, so a link left from
        // onCreate is not shown.
        detailModel.bundledProducts?.let { bundledProductsMap ->
            val onlineProtection = bundledProductsMap.firstOrNull { it.type == SecurityHubType.ONLINESCHUTZ }
            if (onlineProtection != null) {
                val speedCheckDetailModel = dataProvider.getSecurityHubDetailModel(onlineProtection)
                // The second model's link is taken as it is, even when it is null.
                dashboardLink = speedCheckDetailModel?.dashboardLink
                return detailModel
            }
        }
        dashboardLink = null
        return detailModel
    }

    /**
     * The error screen's main button reloads the product.
     */
    suspend fun onMainButtonClick() {
        loadData()
    }

    /**
     * 456: the KKW overlay returned the customer password, which goes with the cancellation.
     * 925: the cancellation was confirmed; the product is cancelled and the page reloaded.
     */
    private suspend fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results are ignored when no detail model has been set yet or the result is not
        // RESULT_OK.
        val model = detailModel ?: return
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            456 -> {
                // The KKW_ARG extra is stored and the cancel screen opens right away, so a 456
                // result always leads into the 925 flow.
                referenceNumber = data?.getStringExtra("KKW_ARG")
                openCancelOption(model)
            }
            925 -> {
                try {
                    // The subscriber is resolved again from the model's access. On a
                    // MiddlewareException the error screen is shown, the cache stays intact, the
                    // page is not reloaded and cancellationModel keeps its previous value.
                    cancellationModel = dataProvider.cancelSecurityHub(model, dataProvider.resolveSubscriber(model.access), referenceNumber)
                } catch (e: MiddlewareException) {
                    showErrorScreen(getAnalyticsPage(), e, setupErrorScreenCallback())
                    return
                }
                // The cache is cleared before the reload so loadData does not render the
                // pre-cancellation data from the cache.
                cache.invalidateCategories(CacheCategory.SECURITYHUB)
                loadData()
            }
        }
    }

    /**
     * Checks the sub-services per subscriber: OPT-DEL and OPT-DEL-KKW govern non-fixed subscribers
     * and FXDPROD-CANCEL governs fixed ones, as updateUI reads them.
     */
    suspend fun checkCancellationOptions(detailModel: SecurityHubDetailModel) {
        val subscriberPerson = dataProvider.resolveSubscriber(detailModel.access)
        optionDeleted = middlewareContext.isSubServiceEnabled(OptionService::class.java, "OPT-DEL", subscriberPerson)
        optionDeletedKkw = middlewareContext.isSubServiceEnabled(OptionService::class.java, "OPT-DEL-KKW", subscriberPerson)
        fixedProductCancelled = middlewareContext.isSubServiceEnabled(FixedProductService::class.java, "FXDPROD-CANCEL", subscriberPerson)
    }

    /**
     * The click listener gets this fragment, the subscriber type and the model; openCancelOption
     * is internal so that such a listener can start the cancel flow.
     */
    private fun addCancelButton(list: ArrayList<BaseListItem>, detailModel: SecurityHubDetailModel, type: SubscriberType) {
        list.add(
            ListButtonItem(
                title = getString(R.string.app_securityCancelAgreementButton),
                buttonStyle = ButtonStyle.TRANSPARENT,
                bottomMargin = ListMargin.SIXTEEN,
                alignment = ListAlignment.LEFT,
                onClickListener = SecurityHubCancelOptionClickListener(this, type, detailModel)
            )
        )
    }

    @SuppressWarnings("NestedBlockDepth")
    override fun updateUI(model: SecurityHubDetailModel) {
        // Storing the rendered model keeps the title, analytics and activity-result handling on
        // the latest data.
        detailModel = model

        subscriberContext.selectSubscriber(dataProvider.resolveSubscriber(model.access))

        val list = ArrayList<BaseListItem>()
        list.add(ListHeaderItem(false))

        if (dashboardLink?.isNotNullOrEmpty() == true) {
            val moveToWebviewButton = ListButtonItem(
                title = getString(R.string.app_securityGoToDashboard),
                buttonStyle = ButtonStyle.OUTLINE,
                alignment = ListAlignment.LEFT,
                bottomMargin = ListMargin.TEN,
                onClickListener = SecurityHubOptionUpdateWebviewClickListener(this)
            )
            list.add(moveToWebviewButton)
        }

        // All four must hold: cancelable, no end date, not part of a bundle, and not already
        // terminated by a cancellation in this fragment. Example: a fixed subscriber with
        // FXDPROD-CANCEL disabled gets no button even when all four hold. A non-fixed subscriber
        // needs OPT-DEL or OPT-DEL-KKW.
        if (model.cancelable && model.endDate == null && model.partOfBundle.isNullOrEmpty() && !(cancellationModel?.terminated ?: false)) {
            val personSubscriber = dataProvider.resolveSubscriber(model.access)

            if (personSubscriber.isFixed()) {
                if (fixedProductCancelled == true) {
                    addCancelButton(list, model, personSubscriber.subscriberType())
                }
            } else {
                if (optionDeleted == true || optionDeletedKkw == true) {
                    addCancelButton(list, model, personSubscriber.subscriberType())
                }
            }
        }

        model.description?.let {
            list.add(
                ListItem(
                    title = it
                )
            )
        }

        // The promotion text is added near the top, separately from the price row further down.
        model.recurringCharge?.let {
            it.promotionText?.let { promotionText ->
                list.add(
                    ListItem(
                        title = promotionText
                    )
                )
            }
        }

        when {
            // The first match wins: commitment end beats end date, and a model with neither shows
            // the endless-term item.
            model.commitmentEnd != null -> list.add(
                ListItem(
                    title = getString(R.string.app_securityMinimumTermEng),
                    subtitle = DateFormatUtils.formatDateTime("dd. MMMM yyyy", model.commitmentEnd)
                )
            )

            model.endDate != null -> list.add(
                ListItem(
                    title = getString(R.string.app_securityEndOfTermEng),
                    subtitle = DateFormatUtils.formatDateTime("dd. MMMM yyyy", model.endDate)
                )
            )

            else -> list.add(
                ListItem(
                    title = getString(R.string.app_securityEndlessTermEng)
                )
            )
        }

        // The price row appears only for products that are not part of a bundle.
        if (model.partOfBundle.isNullOrEmpty()) {
            model.recurringCharge?.let { recurringCharge ->
                var promotionText: String? = null
                val durationText: String = adjectiveFormatter.getAdjective(recurringCharge.durationUnit)

                // The subtitle needs both the promotion amount and the promotion end. It names the
                // day after promotionEnd and the regular price that then applies. Example:
                // promotionEnd on 31 Jan gives "01. Feb" plus the year, with the regular amount.
                if (recurringCharge.promotionAmount != null && recurringCharge.promotionEnd != null) {
                    promotionText = getString(
                        R.string.app_securityPromoAmount,
                        DateFormatUtils.formatDateTime(
                            "dd. MMM yyyy",
                            DateTime(recurringCharge.promotionEnd).plusDays(1)
                        ),
                        priceFormatter.format(recurringCharge.regularAmount)
                    )
                }

                // The promotion amount is shown whenever it is set, even without a promotion end;
                // in that case there is no subtitle.
                val priceText = priceFormatter.format(
                    recurringCharge.promotionAmount ?: recurringCharge.regularAmount
                )

                list.add(
                    ListItem(
                        listItemType = ListItemType.TIP,
                        title = durationText,
                        subtitle = promotionText,
                        rightLabel = priceText
                    )
                )
            }
        }

        // The facts header is added only when at least one fact exists, so an empty list adds
        // nothing.
        model.facts?.let { facts ->
            if (facts.isNotEmpty()) {
                // Add facts title
                list.add(
                    ListTextItem(
                        title = getString(R.string.app_securityFacts),
                        size = ListTextSize.SEVENTEEN,
                        topMargin = ListMargin.SIXTEEN,
                        bottomMargin = ListMargin.TEN
                    )
                )

                facts.forEach {
                    list.add(ListBulletPointItem(text = it))
                }
            }
        }

        // The fine print always comes last, whatever else the model contains.
        list.add(
            ListTextItem(
                title = getString(R.string.app_securityFineprint),
                size = ListTextSize.THIRTEEN,
                color = getFragmentThemeColor(R.color.galvevioGreyDark),
                topMargin = ListMargin.THIRTYTWO,
            )
        )

        // Every updateUI call builds a new adapter and layout manager, so a reload replaces the
        // whole list.
        val adapter = ItemListAdapter()
        binding!!.list.layoutManager = LinearLayoutManager(context)
        adapter.submitList(list)
        binding!!.list.adapter = adapter
    }

    /**
     * When the commitment end cannot be formatted, cancellationDate stays null and no "valid from" suffix
     * is added.
     */
    internal fun openCancelOption(detailModel: SecurityHubDetailModel) {
        // The cancellation date is the formatted commitment end followed by the app_validFrom
        // string.
        val cancelOptionModel = GeneralOptionCancelInformationModel(
            name = detailModel.name,
            cancellationDate = DateFormatUtils.formatDateTime(
                "dd. MMMM yyyy",
                detailModel.commitmentEnd
            )?.let {
                "$it ${getString(R.string.app_validFrom)}"
            }
        )

        // Request code 925 matches the confirm branch in handleActivityResult.
        appController.startActivityForResultWithTransition(
            requireContext(),
            Intent(context, GeneralCancelOptionActivity::class.java).apply {
                putExtra("GENERAL_CANCEL_OPTION_ARG", cancelOptionModel)
            },
            925,
            TransitionController.Transition.ENTER_FROM_BOTTOM
        )
    }

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams {
        // The detail model's type is preferred over the product model's; when both are null the
        // generic security card is reported.
        val serviceScreenType = detailModel?.type ?: productModel?.type

        return DefaultAnalyticsParams(
            pageCategory = GA4PageCategory.PRIVATE,
            pageType = GA4PageType.SERVICE_PAGE,
            productCardName = when (serviceScreenType) {
                null -> GA4ProductCardName.MY_SECURITY
                SecurityHubType.ONLINESCHUTZ -> GA4ProductCardName.MY_ONLINE_PROTECTION
                SecurityHubType.VIRENSCHUTZ -> GA4ProductCardName.MY_VIRUS_PROTECTION
                SecurityHubType.IDENTITÄTSSCHUTZ -> GA4ProductCardName.MY_IDENTITY_PROTECTION
                SecurityHubType.PASSWORTSCHUTZ -> GA4ProductCardName.MY_PASSWORD_PROTECTION
                SecurityHubType.NETZWERKSCHUTZ -> GA4ProductCardName.MY_NETWORK_PROTECTION
                SecurityHubType.SICHER_SHOPPEN -> GA4ProductCardName.MY_SICHER_SHOPPEN
                SecurityHubType.SICHER_SURFEN -> GA4ProductCardName.MY_SICHER_SURFEN
            },
            contentCategory = GA4ContentCategory.SERVICE,
            pageProductCategory = GA4PageProductCategory.OTT,
            pageProductSubcategory = GA4PageProductSubcategory.SECURITY,
            serviceApplication = "security hub"
        )
    }

    /**
     * Uses the same type choice as the default parameters, so the screen name and the product card
     * always describe the same product; with no type the name falls back to a string resource.
     */
    override fun getGA4Screen(): ScreenTrackingModel {
        val serviceScreenType = detailModel?.type ?: productModel?.type

        val screenName = when (serviceScreenType) {
            null -> getString(R.string.generic_security)
            SecurityHubType.ONLINESCHUTZ -> "tariff online protection"
            SecurityHubType.VIRENSCHUTZ -> "tariff virus protection"
            SecurityHubType.IDENTITÄTSSCHUTZ -> "tariff identity protection"
            SecurityHubType.PASSWORTSCHUTZ -> "tariff password protection"
            SecurityHubType.NETZWERKSCHUTZ -> "tariff network protection"
            SecurityHubType.SICHER_SHOPPEN -> "tariff sicher shoppen"
            SecurityHubType.SICHER_SURFEN -> "tariff sicher surfen"
        }

        return ScreenTrackingModel(screenName, "service page")
    }

    companion object {
        const val ZERO_VALUE = 0
    }
}
