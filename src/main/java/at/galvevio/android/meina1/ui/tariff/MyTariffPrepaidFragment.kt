/*
 * Shows the prepaid tariff detail screen as one list built from the tariff model plus an optional
 * promotion card. getModel first loads the screen's cards into screenDoc, ignoring middleware
 * errors, and then fetches the tariff detail. updateUI reads both, rebuilds every row and hands
 * them to the shared adapter. The view binding exists only between onCreateView and onDestroyView,
 * and updateUI and the card action listener dereference it with !!, so both need a live view.
 * Listeners for the card and the buttons are built with this fragment as their host.
 */
package at.galvevio.android.meina1.ui.tariff

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics2.AnalyticsStringParameter
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.list.ItemListAdapter
import app.list.ListButtonItem
import app.list.ListBulletPointItem
import app.list.ListHeaderItem
import app.list.ListItem
import app.list.BaseListItem
import app.list.ListSeparatorItem
import app.list.ListServiceClueItem
import app.list.ListTextItem
import app.ui.binding.MainScreenBinding
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.analytics.GA4ProductCardName
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.cards.ActionTarget
import at.galvevio.android.meina1.mwc.service.cards.CardActionsDetailPart
import at.galvevio.android.meina1.mwc.service.cards.ScreenDoc
import at.galvevio.android.meina1.providers.common.LabelHelper
import at.galvevio.android.meina1.providers.common.model.CardsForScreenPosition
import at.galvevio.android.meina1.providers.mobile.model.bfree.BFreeTariffModel
import at.galvevio.android.meina1.ui.core.DetailPageServiceFragment
import at.galvevio.android.meina1.ui.widget.list.ButtonStyle
import at.galvevio.android.meina1.ui.widget.list.ListAlignment
import at.galvevio.android.meina1.ui.widget.list.ListMargin
import at.galvevio.android.meina1.ui.widget.list.ListTextSize
import at.galvevio.android.meina1.util.getFragmentThemeColor
import kotlinx.coroutines.launch

class MyTariffPrepaidFragment : DetailPageServiceFragment<BFreeTariffModel>() {

    override fun getScreenIdentifier(): MeinA1Screen {
        return MeinA1Screen.TARIFF
    }

    /**
     * Non-null only while the view exists: onCreateView sets it and onDestroyView clears it.
     */
    var binding: MainScreenBinding? = null
    /**
     * One adapter serves the fragment's whole lifetime; each updateUI submits a fresh list to it
     * and attaches it to the RecyclerView again.
     */
    @JvmField
    internal val adapter: ItemListAdapter = ItemListAdapter()
    /**
     * Each provider receives this fragment and runs once, under a lock, on first read; later reads
     * reuse its result.
     */
    private val tariffService by lazy(LazyThreadSafetyMode.SYNCHRONIZED, MobileSettingsProvider(this))
    private val screenDocService by lazy(LazyThreadSafetyMode.SYNCHRONIZED, CardsForScreenProviderForMyTariffPrepaid(this))
    /**
     * Unlike the by-delegated fields, headerLoader and priceFormatter hold the Lazy wrapper
     * itself, so callers must read .value to get the instance.
     */
    internal val headerLoader = lazy(LazyThreadSafetyMode.SYNCHRONIZED, SubscriberSelectorProviderForMyTariffPrepaid(this))
    /**
     * Each of these is looked up in Koin on first access.
     */
    internal val priceFormatter = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceCacheProviderForMyTariffPrepaid(this))
    private val amountFormatter by lazy(LazyThreadSafetyMode.SYNCHRONIZED, PriceFormatterProviderForMyTariffPrepaid(this))
    private val durationFormatter by lazy(LazyThreadSafetyMode.SYNCHRONIZED, DurationFormatterProviderForMyTariffPrepaid(this))
    private val dateFormatter by lazy(LazyThreadSafetyMode.SYNCHRONIZED, CardActionControllerProviderForMyTariffPrepaid(this))

    /**
     * Filled by loadHeaderData. When loading the cards fails it keeps its previous value, which is
     * null at first, and no card row is shown.
     */
    private var screenDoc: ScreenDoc? = null

    /**
     * The model most recently passed to updateUI.
     */
    private var model: BFreeTariffModel? = null

    override fun getAnalyticsPage(): String {
        return "MOBILE_PREPAID_TARIFF"
    }

    /**
     * productAssociation reflects the login state at the moment the parameters are built.
     */
    override fun getGA4DefaultParameters(): DefaultAnalyticsParams {
        return DefaultAnalyticsParams(
            contentCategory = GA4ContentCategory.SERVICE,
            pageCategory = GA4PageCategory.PRIVATE,
            pageProductCategory = GA4PageProductCategory.MOBILE,
            pageProductSubcategory = GA4PageProductSubcategory.OTHER,
            pageType = GA4PageType.SERVICE_PAGE,
            productCardName = GA4ProductCardName.MY_PREPAID,
            productAssociation = subscriberContext.isLoggedIn()
        )
    }

    override fun getGA4Screen(): ScreenTrackingModel {
        return ScreenTrackingModel(screenName = "tariff prepaid", screenClass = "service page")
    }

    /**
     * The cards are loaded before the tariff detail, and a MiddlewareException while loading them
     * is caught, so such an exception can only come from getMyTariffDetail.
     */
    @Throws(MiddlewareException::class)
    override suspend fun getModel(): BFreeTariffModel {
        loadHeaderData()
        return tariffService.getMyTariffDetail()
    }

    override fun getTitle(context: Context?): String? {
        return context?.getString(R.string.tariff_title)
    }

    /**
     * The result of the base onCreateView is discarded; the root of the newly inflated binding
     * becomes the fragment's view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = MainScreenBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any binding!! read throws, including one from a late updateUI or card click.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The scope belongs to the view lifecycle, so loading is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            loadData()
        }
    }

    /** Runs the card's action (opens its target). */
    suspend fun runCardAction(action: CardActionsDetailPart) =
        dateFormatter.handleActionTarget(requireContext(), action.target, action.url, action.title, true)

    /**
     * Only MiddlewareException is caught and printed, and screenDoc then keeps its earlier value;
     * any other exception reaches the caller.
     */
    suspend fun loadHeaderData() {
        try {
            screenDoc = screenDocService.getTariffCards()
        } catch (e: MiddlewareException) {
            e.printStackTrace()
        }
    }

    /**
     * Null arguments are sent as empty strings; service_application is always "tariff change".
     */
    fun trackTariffChange(activeProduct: String?, clickText: String?) {
        LabelHelper.checkLabelParams(
            arrayOf(
                AnalyticsStringParameter("active_product", activeProduct ?: ""),
                AnalyticsStringParameter("click_text", clickText ?: ""),
                AnalyticsStringParameter("service_application", "tariff change")
            ),
            analytics,
            "change_contract",
            "eventName"
        )
    }

    /**
     * Rebuilds the whole list on every call. Row order: optional promotion card, header, the two
     * tariff buttons, recurring charge if present, credit, payment method, two info texts, then
     * the facts section.
     */
    override fun updateUI(model: BFreeTariffModel) {
        titleView?.text = model.tariffName
        this.model = model

        val items = ArrayList<BaseListItem>()
        // A display event is sent on every call, before any rows are built.
        analytics.trackEvent("display")

        screenDoc?.let { screenDoc ->
            val cardPosition = CardsForScreenPosition.PREPAID_TARIFF_PAGESTART
            screenDoc.getCardForPosition(cardPosition)?.let { card ->
                val item = ListServiceClueItem(
                    card.id,
                    card,
                    MeinA1Screen.TARIFF,
                    cardPosition
                )

                // Every action reassigns the dismiss listener, so it is set only when the card has
                // at least one action. Each non-DISMISS action replaces the positive listener, so
                // the last one wins: with actions A, DISMISS, B, a click runs B.
                val actions = card.actions
                for (action in actions) {
                    item.onDismissListener = TariffItemRemovalListener(items, item, this)
                    if (action.target != ActionTarget.DISMISS) {
                        item.onPositiveListener = TariffCardActionListener(
                            this,
                            card,
                            cardPosition,
                            action
                        )
                    }
                }
                items.add(item)

                // view_promotion is sent each time updateUI places the card;
                // TariffCardActionListener sends select_promotion with the same three parameters.
                LabelHelper.checkLabelParams(
                    arrayOf(
                        AnalyticsStringParameter("promotion_id", card.id),
                        AnalyticsStringParameter("promotion_name", card.id),
                        AnalyticsStringParameter("creative_slot", cardPosition.name)
                    ),
                    analytics,
                    "view_promotion",
                    "eventName"
                )
            }
        }
        items.add(ListHeaderItem(false))

        // tariff change buttons

        items.add(ListButtonItem(
            title = getString(R.string.take_up_tariff),
            buttonStyle = ButtonStyle.OUTLINE,
            alignment = ListAlignment.LEFT,
            onClickListener = PrepaidTariffClickListener(this, model)
        ))

        items.add(ListButtonItem(
            title = getString(R.string.convert_tariff_to_postpaid),
            buttonStyle = ButtonStyle.TRANSPARENT,
            topMargin = ListMargin.TEN,
            alignment = ListAlignment.LEFT,
            onClickListener = ConvertToPostpaidClickListener(this, model)
        ))

        // The row is skipped when recurringCharge or its regularAmount is null. The duration unit
        // is formatted as the subtitle and the amount as the right label.
        model.recurringCharge?.let { recurringCharge ->
            val regularAmount = recurringCharge.regularAmount ?: return@let
            val title = getString(R.string.tariff_recurring_billing_heading)
            val subtitle = durationFormatter.format(recurringCharge.durationUnit)
            val rightLabel = amountFormatter.format(regularAmount)

            items.add(
                ListItem(
                    title = title,
                    subtitle = subtitle,
                    rightLabel = rightLabel
                )
            )
        }

        items.add(
            ListItem(
                title = getString(R.string.bfree_my_credit),
                rightLabel = amountFormatter.format(model.creditAmount)
            )
        )

        items.add(
            ListItem(
                title = getString(R.string.tariff_payment_method),
                subtitle = getString(R.string.tariff_payment_method_credit_card)
            )
        )

        // The wording depends on the subscriber context, not on the model.
        val subscriptionText = if(subscriberContext.isPrepaid()) R.string.a1_tarrifs_prepaid_subscription else R.string.a1_tarrifs_postpaid_subscription
        items.add(ListTextItem(title = getString(subscriptionText), size = ListTextSize.THIRTEEN, color = getFragmentThemeColor(R.color.theme_subtitle)))
        items.add(ListTextItem(title = getString(R.string.your_tariff_validity_description), size = ListTextSize.THIRTEEN, color = getFragmentThemeColor(R.color.theme_subtitle)))


        // The facts section appears only when there is at least one fact or note. For example, no
        // facts and two notes give the separator, the requirements row and two bullet rows.
        model.factsModel?.let { factsModel ->
            if (factsModel.items.isNotEmpty() || factsModel.notes.isNotEmpty()) {
                items.add(ListSeparatorItem(title = getString(R.string.tariff_facts_title)))

                // A fact without a title still gets a row, with an empty title.
                for (factItem in factsModel.items) {
                    items.add(
                        ListItem(
                            title = factItem.title ?: "",
                            subtitle = factItem.text,
                        )
                    )
                }

                if (factsModel.notes.isNotEmpty()) {
                    items.add(
                        ListItem(
                            title = getString(R.string.tariff_requirements),
                        )
                    )
                    for (bulletPoint in factsModel.notes) {
                        items.add(ListBulletPointItem(text = bulletPoint, topMargin = ListMargin.TEN))
                    }
                }
            }
        }

        // The layout manager and adapter are reassigned on every update, and submitList runs
        // before the adapter is attached.
        binding!!.list.layoutManager = LinearLayoutManager(context)
        adapter.submitList(items)
        binding!!.list.adapter = adapter
    }
}
