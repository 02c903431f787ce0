/*
 * Builds a scrollable list of the subscriber's security products and of further security bundles
 * that can still be ordered. getModel loads an optional model of orderable bundles and then the
 * main security-hub model. onViewCreated, and onActivityResult after an order screen returns OK,
 * run getModel and then updateUI in the view's lifecycle scope, and show an error screen on
 * MiddlewareException. updateUI writes three sections: standalone products, bundles with the
 * services they contain, and orderable offers with analytics events and order buttons. Rows open
 * detail fragments chosen by createProductFragment, and order buttons open a URL or start one of
 * two order activities whose request codes onActivityResult listens for.
 */
package at.galvevio.android.meina1.ui.securityHub

import analytics2.AnalyticsHelper
import analytics2.AnalyticsListParameter
import analytics2.AnalyticsStringParameter
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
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
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.FixedProductService
import at.galvevio.android.meina1.mwc.service.OptionService
import at.galvevio.android.meina1.mwc.service.PreloadServices
import at.galvevio.android.meina1.mwc.service.sec.SecurityHubType
import at.galvevio.android.meina1.providers.common.SecurityHubProvider
import at.galvevio.android.meina1.providers.common.SecurityProvider
import at.galvevio.android.meina1.providers.common.model.sec.SecurityHubAvailableModel
import at.galvevio.android.meina1.providers.common.model.sec.SecurityHubModel
import at.galvevio.android.meina1.providers.common.model.sec.SecurityHubProductModel
import at.galvevio.android.meina1.ui.core.DetailPageServiceFragment
import at.galvevio.android.meina1.ui.options.OrderFixedOptionActivity
import at.galvevio.android.meina1.ui.options.OrderOptionActivity
import at.galvevio.android.meina1.ui.widget.list.ButtonStyle
import at.galvevio.android.meina1.ui.widget.list.ListItemType
import at.galvevio.android.meina1.ui.widget.list.ListMargin
import at.galvevio.android.meina1.ui.widget.list.ListTextSize
import at.galvevio.android.meina1.ui.widget.list.TextStyle
import at.galvevio.android.meina1.util.DateFormatUtils
import at.galvevio.android.meina1.util.getFragmentDrawable
import at.galvevio.android.meina1.util.isNotNullOrEmpty
import app.ui.binding.MainScreenBinding
import app.tariff.BundleUtils
import app.format.PriceFormatter
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import app.list.ItemListAdapter
import app.list.ListBulletPointItem
import app.list.ListButtonItem
import app.list.ListImageItem
import app.list.ListItem
import app.list.BaseListItem
import app.list.ListSeparatorItem
import app.list.ListSpacerItem
import app.list.ListTextItem

@PreloadServices(serviceClasses = [OptionService::class, FixedProductService::class])
class SecurityHubProductOverviewFragment : DetailPageServiceFragment<SecurityHubModel>() {

    /**
     * Set in onCreateView and cleared in onDestroyView. updateUI dereferences it with !!, so
     * updateUI must only run while the view exists.
     */
    var binding: MainScreenBinding? = null

    /**
     * Holds the last model handed to updateUI.
     */
    var model: SecurityHubModel? = null

    /**
     * Filled by getModel only when its lookup succeeds. On MiddlewareException it keeps whatever
     * value it had before, which is null on first load. When it is null, updateUI keeps the
     * default device counts and skips the further-products section.
     */
    var availableModel: SecurityHubAvailableModel? = null

    /**
     * Koin resolves the provider on the first .value access. The same instance then serves
     * getModel and the countSubscribers call in updateUI.
     */
    val securityHubServiceLazy =
        inject<SecurityProvider>()

    /**
     * Formats the regular and promotion amounts in the cost row of each orderable offer.
     */
    val priceFormatterLazy =
        inject<PriceFormatter>()


    /**
     * Also passed to showErrorScreen when loading fails.
     */
    override fun getAnalyticsPage(): String {
        return "SECURITY_HUB_PRODUCT_OVERVIEW"
    }

    override fun getGA4Screen(): ScreenTrackingModel {
        return ScreenTrackingModel(
            "my security overview",
            "service page"
        )
    }

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams {
        return DefaultAnalyticsParams(
            GA4ContentCategory.SERVICE,
            GA4PageCategory.PRIVATE,
            GA4PageProductCategory.OTT,
            GA4PageProductSubcategory.SECURITY,
            GA4PageType.SERVICE_PAGE,
            GA4ProductCardName.MY_SECURITY,
            "security hub"
        )
    }

    /**
     * Runs the two provider calls one after the other. A MiddlewareException from the bundle
     * lookup is swallowed, so it only hides the further-products section. A failure of the main
     * lookup propagates to the caller, which shows the error screen.
     */
    override suspend fun getModel(): SecurityHubModel {
        try {
            availableModel = securityHubServiceLazy.value.getSecurityHubAvailableModel()
        }catch (e: MiddlewareException) {
            // ignored: without available bundles no further products are listed
        }
        return securityHubServiceLazy.value.getSecurityHubModel()
    }

    override fun getScreenIdentifier(): MeinA1Screen {
        return MeinA1Screen.SECURITY_HUB_PRODUCT_OVERVIEW
    }

    override fun getTitle(context: Context?): String {
        return getString(R.string.security_hub_title)
    }

    /**
     * 567 and 725 are the request codes that openOrderActivity uses for mobile and fixed
     * subscribers. Only a successful return from one of those screens reloads the data, so the
     * list reflects the new order. Other results are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (resultCode == Activity.RESULT_OK && (requestCode == 567
                    || requestCode == 725)
        ) {
            // Runs in the view's lifecycle scope, so the reload is cancelled if the view is
            // destroyed before it finishes.
            this@SecurityHubProductOverviewFragment.viewLifecycleOwner.lifecycleScope.launch {
                try {
                    getModel()?.let { updateUI(it) }
                } catch (e: MiddlewareException) {
                    showErrorScreen(getAnalyticsPage(), e, setupErrorScreenCallback())
                }
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Keeps the binding so that updateUI can reach the list widget later.
        return MainScreenBinding.inflate(inflater, container).apply {
            binding = this
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding after the view is gone stops the fragment from holding the old view
        // hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loads the data each time a view is created. The view's lifecycle scope cancels the load
        // if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                getModel()?.let { updateUI(it) }
            } catch (e: MiddlewareException) {
                showErrorScreen(getAnalyticsPage(), e, setupErrorScreenCallback())
            }
        }
    }

    /**
     * For a fixed-line subscriber, starts OrderFixedOptionActivity with OPTION_ID_ARG and request
     * code 725. Otherwise it starts OrderOptionActivity with OFFER_ID_ARG and request code 567.
     * The id can be an empty string when the offer has no details.
     */
    fun openOrderActivity(id: String) {
        if (subscriberContext.getCurrentSubscriber().isFixed()) {
            appController.startActivityForResultWithTransition(
                requireContext(),
                Intent(
                    context,
                    OrderFixedOptionActivity::class.java
                ).putExtra("OPTION_ID_ARG", id),
                725,
                TransitionController.Transition.ENTER_FROM_BOTTOM
            )
        } else {
            appController.startActivityForResultWithTransition(
                requireContext(),
                Intent(context, OrderOptionActivity::class.java).putExtra(
                    "OFFER_ID_ARG",
                    id
                ),
                567,
                TransitionController.Transition.ENTER_FROM_BOTTOM
            )
        }
    }


    /**
     * Builds a new adapter and item list on every call, so each reload replaces the whole list
     * rather than patching it.
     */
    override fun updateUI(model: SecurityHubModel) {
        this.model = model
        val adapter = ItemListAdapter()

        val items = mutableListOf<BaseListItem>()

        // first part single products
        val singleProducts = model.products.mapNotNull {
            // Single products have no bundled products, a non-null type, and are not one of the
            // two bundle types. For example, VIRENSCHUTZ with an empty bundle list counts as a
            // single product. SICHER_SURFEN without bundled products lands in neither list.
            if (it.bundledProducts.isNullOrEmpty() && it.type != null && it.type != SecurityHubType.SICHER_SHOPPEN
                && it.type != SecurityHubType.SICHER_SURFEN
            ) it else null
        }

        val bundledProducts = model.products.mapNotNull {
            // A product is a bundle only if it has bundled products and its type is SICHER_SHOPPEN
            // or SICHER_SURFEN. A product of another type that carries bundled products is not
            // shown in either section.
            if (!it.bundledProducts.isNullOrEmpty() && (it.type == SecurityHubType.SICHER_SHOPPEN
                        || it.type == SecurityHubType.SICHER_SURFEN)
            )
                it else null
        }

        // Both counts start at 1, so the subtitle falls back to the generic device title unless
        // countSubscribers raises the total above 1.
        var current = DEFAULT_INDEX + 1
        var bundledProductsSize = DEFAULT_INDEX + 1

        if (availableModel != null) {
            // The first value of the pair becomes the current count, and both values added
            // together become the total. For example, a pair of 2 and 3 gives current 2 and
            // bundledProductsSize 5, so ONLINESCHUTZ rows show the count text built from 2 and 5.
            val pair = securityHubServiceLazy.value.countSubscribers(
                availableModel!!,
                model.products,
                SecurityHubType.ONLINESCHUTZ
            )
            current = pair.first.toInt()
            bundledProductsSize = pair.first.toInt() + pair.second.toInt()
        }

        // Each single product becomes one row. Only ONLINESCHUTZ with a total above 1 shows the
        // device counts. The click passes the total, not current, into createProductFragment.
        singleProducts.forEach { product ->
            items += ListItem(
                title = product.name,
                subtitle = if (product.type == SecurityHubType.ONLINESCHUTZ && bundledProductsSize > 1)
                    getString(R.string.security_hub_devices_current_title, current, bundledProductsSize)
                else
                    getString(R.string.security_hub_devices_title),
                leftIconUrl = product.icon,
                onClickListener = {
                    contentManager.showFragment(
                        createProductFragment(product, bundledProductsSize),
                        true
                    )
                })
        }

        // Each bundle adds a separator named after the bundle, one row per contained service, and
        // a final link row that opens the bundle itself.
        bundledProducts.forEach { product ->
            val service = product.bundledProducts

            items += ListSeparatorItem(
                title = getString(R.string.sec_hub_bundle_overview_title, product.name),
            )

            // Services with a null type are dropped here, because createProductFragment asserts
            // the type with !!.
            service?.filter {
                it.type != null
            }?.forEach { bundledProduct ->

                items += ListItem(
                    title = bundledProduct.name,
                    subtitle = if (bundledProduct.type == SecurityHubType.ONLINESCHUTZ && bundledProductsSize > 1)
                        getString(R.string.security_hub_devices_current_title, current, bundledProductsSize)
                    else
                        getString(R.string.security_hub_devices_title),
                    leftIconUrl = bundledProduct.icon,
                    onClickListener = {
                        contentManager.showFragment(
                            createProductFragment(bundledProduct, bundledProductsSize),
                            true
                        )
                    })
            }

            // This link opens the bundle product itself. SICHER_SHOPPEN goes to the product detail
            // page and SICHER_SURFEN to SecurityHubOptionFragment.
            items += ListItem(
                title = getString(R.string.security_hub_detail_page_link),
                subtitle = getString(R.string.sec_hub_bundle_overview_title, product.name),
                rightIcon = getFragmentDrawable(R.drawable.ic_pk_navigation_arrow),
                onClickListener = {
                    contentManager.showFragment(
                        createProductFragment(product, bundledProductsSize),
                        true
                    )
                }
            )
        }

        // The further-products section appears only when the bundle lookup succeeded, returned at
        // least one bundle, and did not report too many accounts. return@let skips only this
        // section, and the list is still submitted below.
        availableModel?.let { available ->
            val bundles = available.bundles
            if (bundles.isEmpty()) {
                return@let
            }
            val tooManyAccounts = available.tooManyAccounts
            if (tooManyAccounts) {
                return@let
            }

            items += ListSeparatorItem(title = getString(R.string.further_products))

            bundles.forEach { product ->
                val itemDetails = product.details

                // An offer is shown only for SICHER_SURFEN with details or SICHER_SHOPPEN with an
                // order URL. Any other bundle is skipped without a row or an analytics event.
                if ((product.type == SecurityHubType.SICHER_SURFEN && !itemDetails.isNullOrEmpty()) || (product.type == SecurityHubType.SICHER_SHOPPEN
                            && !product.orderUrl.isNullOrEmpty())
                ) {
                    // Without details, one analytics item is built from the product with an empty
                    // id. With details, one item is built per detail, and each detail's charge
                    // falls back to the product's charge. A commitment end is formatted as
                    // dd.MM.yyyy when present.
                    val analyticsItems = if (itemDetails.isNullOrEmpty()) {
                        listOf(
                            analytics.buildItem(
                                "",
                                product.name,
                                "growth",
                                product.recurringCharge,
                                product.commitmentEnd?.let {
                                    DateFormatUtils.formatDateTime(
                                        "dd.MM.yyyy",
                                        it
                                    )
                                },
                                subscriberContext.isPostpaid()
                            )
                        )
                    } else {
                        itemDetails.map { details ->
                            analytics.buildItem(
                                details.id ?: "",
                                product.name,
                                "growth",
                                details.recurringCharge ?: product.recurringCharge,
                                details.commitmentEnd?.let {
                                    DateFormatUtils.formatDateTime(
                                        "dd.MM.yyyy",
                                        it
                                    )
                                },
                                subscriberContext.isPostpaid()
                            )
                        }
                    }
                    val listAnalyticsBundle = listOf(
                        AnalyticsStringParameter(
                            "list_id",
                            "my security"
                        ),
                        AnalyticsStringParameter(
                            "list_name",
                            "my security"
                        ),
                        AnalyticsStringParameter(
                            "currency", "EUR"
                        )
                    )
                    // Logged once per shown offer on every updateUI call, so each reload after an
                    // order logs the list view again.
                    analytics.logEvent(
                        "view_item_list",
                        listAnalyticsBundle + AnalyticsListParameter("items", analyticsItems)
                    )

                    // SICHER_SURFEN gets its own image, and every other offer reaching this point,
                    // which is SICHER_SHOPPEN, gets the shopping image.
                    items += ListImageItem(
                        listItemType = ListItemType.SELL,
                        image =
                            if (product.type == SecurityHubType.SICHER_SURFEN) getFragmentDrawable(R.drawable.ic_shubsurfen)
                            else getFragmentDrawable(R.drawable.ic_shubshoppen),
                        takeFullWidth = true,
                    )

                    items += ListTextItem(
                        listItemType = ListItemType.SELL,
                        title = product.name,
                        size = ListTextSize.TWENTYTWO,
                        textStyle = TextStyle.SERIF_BOLD,
                        topMargin = ListMargin.TWENTYFOUR,
                    )

                    // The first detail's description wins when it is non-empty. Otherwise a fixed
                    // text is chosen by type.
                    items += ListTextItem(
                        listItemType = ListItemType.SELL,
                        title = if (!itemDetails.isNullOrEmpty() && itemDetails.first().description.isNotNullOrEmpty()) {
                            itemDetails.first().description!!
                        }else if (product.type == SecurityHubType.SICHER_SURFEN) {
                            getString(R.string.security_hub_sicher_surfen_description)
                        } else {
                            getString(R.string.security_hub_sicher_shoppen_description)
                        },
                        size = ListTextSize.FIFTEEN,
                        topMargin = ListMargin.SIXTEEN,
                        bottomMargin = ListMargin.SIXTEEN,
                    )

                    // The cost row appears only when the offer has a recurring charge. With a
                    // promotion amount and no promotion text, the promotion price is shown with
                    // the regular price struck through below it. With promotion text, the text
                    // becomes the subtitle and nothing is struck through. Without a promotion,
                    // only the regular price is shown.
                    product.recurringCharge?.let { charge ->
                        val promotionAmount = charge.promotionAmount
                        val regularAmount = charge.regularAmount
                        val strikeThrough = if (promotionAmount != null && charge.promotionText == null) {
                            priceFormatterLazy.value.format(regularAmount)
                        } else {
                            null
                        }

                        items += ListItem(
                            listItemType = ListItemType.SELL,
                            title = getString(R.string.cost),
                            subtitle = charge.promotionText,
                            rightLabel = if (promotionAmount != null) {
                                priceFormatterLazy.value.format(promotionAmount)
                            } else {
                                priceFormatterLazy.value.format(regularAmount)
                            },
                            rightSubLabel = strikeThrough,
                            rightSubLabelStrikeThrough = strikeThrough != null
                        )
                    }


                    // The bottom margin is zero when a revocation button follows. A click logs
                    // add_to_cart with the same items as the list event. An offer without details
                    // but with an order URL opens that URL. Any other offer opens the order
                    // activity with the first detail id, so SICHER_SURFEN always goes to the
                    // activity.
                    items += ListButtonItem(
                        listItemType = ListItemType.SELL,
                        title = getString(R.string.order),
                        buttonStyle = ButtonStyle.OUTLINE_BIG,
                        topMargin = ListMargin.SIXTEEN,
                        bottomMargin = if (product.detailsUrl.isNotNullOrEmpty()) ListMargin.SIXTEEN else ListMargin.ZERO,
                        onClickListener = {
                            analytics.logEvent(
                                "add_to_cart",
                                listOf(AnalyticsStringParameter("currency", "EUR"), AnalyticsListParameter("items", analyticsItems))
                            )
                            if (itemDetails.isNullOrEmpty() && !product.orderUrl.isNullOrEmpty()) {
                                appController.openUrl(product.orderUrl)
                            } else {
                                openOrderActivity(product.details?.firstOrNull()?.id.orEmpty())
                            }
                        },
                    )

                    // Shown only with a details URL. Its bottom margin is 16 only when no
                    // contains-overview section follows.
                    if (product.detailsUrl.isNotNullOrEmpty()) {
                        items += ListButtonItem(
                            listItemType = ListItemType.SELL,
                            title = getString(R.string.right_to_revocation_short_text),
                            buttonStyle = ButtonStyle.TRANSPARENT,
                            bottomMargin = if (itemDetails.isNullOrEmpty()) ListMargin.SIXTEEN else ListMargin.ZERO,
                            onClickListener = { appController.openUrl(product.detailsUrl) }
                        )
                    }


                    // Collects bullet points from every detail and drops duplicates. toSet keeps
                    // the order of first appearance, so lists A,B and B,C become A,B,C. Only the
                    // last bullet gets a bottom margin.
                    if (!itemDetails.isNullOrEmpty()) {
                        items += ListSeparatorItem(
                            listItemType = ListItemType.SELL,
                            title = getString(R.string.security_hub_service_contains_overview),
                        )

                        val bulletPoints = mutableListOf<String>().apply {
                            itemDetails.forEach {
                                it.orderBulletPoints?.bulletPoints?.forEach {
                                    add(it)
                                }
                            }
                        }.run {
                            toSet().toList()
                        }

                        bulletPoints.forEachIndexed { index, item ->
                            items += ListBulletPointItem(
                                listItemType = ListItemType.SELL,
                                text = item,
                                bottomMargin = if (bulletPoints.lastIndex == index) ListMargin.SIXTEEN else ListMargin.ZERO
                            )
                        }
                        items += ListSpacerItem(
                            height = ListMargin.SIXTEEN
                        )
                    }
                }
            }
        }

        // Requires a live binding, so this throws if updateUI runs after onDestroyView.
        binding!!.list.layoutManager = LinearLayoutManager(context)
        adapter.submitList(items)
        binding!!.list.adapter = adapter
    }

    companion object {

        /**
         * Picks the detail fragment for a product type. SICHER_SHOPPEN, SICHER_SURFEN and
         * ONLINESCHUTZ with at most one device receive the model under SECURITY_HUB_PRODUCT_MODEL,
         * while the other protection fragments get no arguments. Because this when has no else
         * branch and is used as a value, its branches cover every SecurityHubType value. Every
         * caller in this file passes a product whose type is non-null.
         */
        fun createProductFragment(model: SecurityHubProductModel, current: Int): DetailPageServiceFragment<*> {

            return when (model.type!!) {
                SecurityHubType.SICHER_SHOPPEN -> {
                    return SecurityHubTariffFragment().apply {
                        arguments = BundleUtils.bundleOf("SECURITY_HUB_PRODUCT_MODEL" to model)
                    }
                }

                SecurityHubType.SICHER_SURFEN -> {
                    return SecurityHubOptionFragment().apply {
                        arguments = BundleUtils.bundleOf("SECURITY_HUB_PRODUCT_MODEL" to model)
                    }
                }
                SecurityHubType.VIRENSCHUTZ -> {
                    return VirusProtectionFragment()
                }
                SecurityHubType.IDENTITÄTSSCHUTZ -> {
                    return IdentityProtectionFragment()
                }
                SecurityHubType.PASSWORTSCHUTZ -> {
                    return PasswordProtectionFragment()
                }
                SecurityHubType.NETZWERKSCHUTZ -> {
                    return NetworkProtectionFragment()
                }
                SecurityHubType.ONLINESCHUTZ -> {

                    // Callers pass bundledProductsSize as current, so this is the total device
                    // count. One device or fewer opens SecurityHubOptionFragment with the model, and
                    // more opens the multi-device page.
                    return if (current <= 1)
                        SecurityHubOptionFragment().apply {
                            arguments = BundleUtils.bundleOf("SECURITY_HUB_PRODUCT_MODEL" to model)
                        }
                    else
                        SecurityHubOnlineProductFragment()

                }
            }
        }

        /**
         * The default device counts in updateUI are this value plus one, which is 1.
         */
        const val DEFAULT_INDEX = 0
    }
}
