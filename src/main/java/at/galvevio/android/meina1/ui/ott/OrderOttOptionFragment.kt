/*
 * Shows one OTT option and orders it. Once the view exists, the id from OPTION_ARG is looked up
 * through the OttProvider's service, and the result is stored in model and turned into list rows.
 * Ordering sends an add request for model's id, invalidates cached PRODUCT data and shows a
 * success screen, while a MiddlewareException is logged and shown as an error. binding lives from
 * onCreateView to onDestroyView, and model is set only by a successful lookup.
 */
package at.galvevio.android.meina1.ui.ott

import app.format.DurationFormatter
import app.format.PriceFormatter
import analytics2.AnalyticsStringParameter
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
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
import at.galvevio.android.meina1.analytics.GA4ProductCardName
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.core.cache.CacheCategory
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.core.subscriber.common.ExactSubscriberType
import at.galvevio.android.meina1.mwc.service.ott.OttAddOptionRequestData
import at.galvevio.android.meina1.mwc.service.ott.OttOption
import at.galvevio.android.meina1.ui.ott.BillableUserProvider
import at.galvevio.android.meina1.providers.billableuser.OttProvider
import at.galvevio.android.meina1.ui.core.BaseOverlayFragment
import at.galvevio.android.meina1.ui.core.GeneralSuccessFragments
import at.galvevio.android.meina1.ui.core.OverlayActivity
import at.galvevio.android.meina1.util.getSerializableCompat
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show2
import app.ui.binding.OrderOttOptionBinding
import app.cache.ServiceCache
import kotlinx.coroutines.launch
import app.list.CheckboxListItem
import app.subscription.SubscriberContext
import app.list.ItemListAdapter
import app.list.ListBulletPointItem
import app.list.ListItem
import app.list.BaseListItem
import app.list.ListTextItem
import at.galvevio.android.meina1.ui.widget.list.ListMargin
import at.galvevio.android.meina1.ui.widget.list.ListTextSize
import org.koin.android.ext.android.inject

/**
 * Fragment to purchase an OTT option
 */
class OrderOttOptionFragment: BaseOverlayFragment() {

    /**
     * Read by orderOption, whose isInitialized check makes an order before a lookup, or after a
     * failed one, return without a request.
     */
    private lateinit var model: OttOption
    /**
     * Every use goes through !!, which throws outside the view's lifetime.
     */
    private var binding: OrderOttOptionBinding? = null
    private val billableUserProvider by inject<OttProvider>()
    /**
     * Formats the recurring charge's regular amount for the price row's right label, and
     * analyticsTracker formats its duration unit as the title.
     */
    private val remoteConfig by inject<PriceFormatter>()
    private val analyticsTracker by inject<DurationFormatter>()
    /**
     * Its PRODUCT category is invalidated once an order succeeds.
     */
    private val cacheManager by inject<ServiceCache>()

    @JvmField
    var purchaseInProgress = false
    /**
     * Attached to the recycler view only after a successful lookup, so a failed one leaves the
     * list without an adapter.
     */
    private val requestQueue : ItemListAdapter = ItemListAdapter()
    private var optionModelState: CheckboxListItem? = null
    private val pendingItems: ArrayList<Any> = ArrayList()

    override fun getAnalyticsPage(): String? {
        return null
    }

    /**
     * Only NETFLIX subscribers get GA4 default parameters, with productAssociation taken from
     * isCurrentEligible; every other type yields null.
     */
    override fun getGA4DefaultParameters(): DefaultAnalyticsParams? {
        return if (SubscriberContext.toExactType(subscriberContext.getCurrentSubscriber()) == ExactSubscriberType.NETFLIX) {
            val pageType = GA4PageType.SERVICE_PAGE
            DefaultAnalyticsParams(
                contentCategory = GA4ContentCategory.SERVICE,
                pageCategory = GA4PageCategory.PRIVATE,
                pageProductCategory = GA4PageProductCategory.TV,
                pageProductSubcategory = GA4PageProductSubcategory.TV,
                pageType = pageType,
                productCardName = GA4ProductCardName.MY_NETFLIX,
                productAssociation = subscriberContext.isCurrentEligible()
            )
        } else null
    }

    override fun getGA4Screen(): ScreenTrackingModel? {
        // Reported only for NETFLIX subscribers, matching the default parameters.
        return if (SubscriberContext.toExactType(subscriberContext.getCurrentSubscriber()) == ExactSubscriberType.NETFLIX) {
            ScreenTrackingModel("buy netflix premium", "service page")
        } else null
    }

    override fun getScreenIdentifier(): MeinA1Screen? = null

    companion object {

        const val INITIAL_LABEL = 0

    }

    override fun getTitle(context: Context?): String? {
        return arguments?.getString("OPTION_NAME_ARG")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base class's view is discarded; the inflated layout is returned unattached so the
        // host adds it.
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.order_ott_option, container, false)
        binding = OrderOttOptionBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so no destroyed views are held; binding!! reads after this throw.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Loads the option shown on this screen and lists it
            binding!!.loadingView.root.show2()
            // Only MiddlewareException is caught; the loader is hidden after success or after that
            // error.
            try {
                // The id of the OPTION_ARG the order click passes; a missing one is passed as an empty string rather than null.
                model = billableUserProvider.service.findOttOption(arguments?.getSerializableCompat("OPTION_ARG", OttOption::class.java)?.optionId.orEmpty())
                binding!!.recyclerView.adapter = requestQueue
                requestQueue.submitList(optionItems(model))
            } catch (e: MiddlewareException) {
                // The panel's retry and main button go to OrderOttOptionCallback.
                showErrorPanel(e, OrderOttOptionCallback(fragment = this@OrderOttOptionFragment), null, null, null)
            }
            binding!!.loadingView.root.gone()
        }
    }

    /**
     * The option's rows: its name, facts and price.
     */
    private fun optionItems(option: OttOption): List<BaseListItem> {
        // The rows come in this order: the name as a title, one bullet per fact, then a price row
        // if there is a recurring charge. An option with two facts and a charge gives four rows,
        // while null facts and no charge give just the title.
        val items = ArrayList<BaseListItem>()
        items.add(ListTextItem(title = option.name, size = ListTextSize.SEVENTEEN, bottomMargin = ListMargin.TWENTY))
        option.facts?.forEach { items.add(ListBulletPointItem(text = it)) }
        option.recurringCharge?.let {
            items.add(ListItem(title = analyticsTracker.format(it.getDurationUnit()), rightLabel = remoteConfig.format(it.getRegularAmount())))
        }
        return items
    }

    /**
     * Does nothing until model is loaded; call it from a scope tied to the view, as binding is read after
     * the suspend call.
     */
    suspend fun orderOption() {
        if (!::model.isInitialized) return
        binding!!.loadingView.root.show2()
        try {
            val request = OttAddOptionRequestData(model.optionId)
            billableUserProvider.service.addOttOption(request)
            // Reached only when addOttOption returns without throwing, so the cache is invalidated
            // only after a successful order.
            cacheManager.invalidateCategories(CacheCategory.PRODUCT)
            // With any host other than OverlayActivity, no success screen appears and only the
            // loader hides.
            if (activity is OverlayActivity) {
                val optionName : String = model.name
                // The message is the option name, a colon and a newline, then the ott_pop_in_1
                // text; for a name "X" it starts "X:\n".
                val chosenOptionItems = "$optionName:\n"+ getString(R.string.ott_pop_in_1)
                val success = GeneralSuccessFragments.newInstance(false, "",chosenOptionItems, getString(R.string.ott_final_pop_in), getString(R.string.go_to_overview_screen), meinA1RemoteConfig.getBoolean("store_rating_options"), null, null, false)
                (activity as OverlayActivity).showFragment(success, false)
            }
        } catch (e: MiddlewareException) {
            // Logged fields are a fixed error type and option name, the message (empty if null),
            // the error code and the model's name as product_name.
            analytics.logEvent("error_tracking", listOf(
                AnalyticsStringParameter("error_type", "purchase error"),
                AnalyticsStringParameter("error_message", e.message ?: ""),
                AnalyticsStringParameter("error_code", e.errorCode.toString()),
                AnalyticsStringParameter("option_name", "option change"),
                AnalyticsStringParameter("product_name", model.name),
            ))
            // The last argument is the central_error text only when the exception has no localized
            // message; otherwise it is null.
            showErrorScreenWithDetails(
                e,
                OrderOttOptionCallback(fragment = this),
                null,
                null,
                if (e.localizedMessage == null) {
                    getString(R.string.central_error)
                } else {
                    null
                }
            )
        }
        binding!!.loadingView.root.gone()
    }

    override fun performPrimaryAction() {
        // orderOption suspends, so it runs in the view lifecycle scope and is cancelled with the
        // view.
        viewLifecycleOwner.lifecycleScope.launch {
            orderOption()
        }
    }

    override fun getScreenTitle(context: Context?): String? {
        return context?.getString(R.string.ott_options_switch)
    }

    override fun getPrimaryLabel(context: Context?): String? = context?.getString(R.string.options_order_button)

}
