/*
 * Builds the tariff detail screen for postpaid and cube subscribers as one vertical list. When the
 * view is created, the fragment launches loadData in the view's lifecycle scope. getModel first
 * reads middleware switches into the can* flags, then loads the optional cards document, then
 * fetches the tariff model. updateUI reads those flags, the exact subscriber type and any loaded
 * cards to decide which rows to add, then hands the finished list to a single reused adapter.
 * getModel must therefore finish before updateUI, and binding is only usable between onCreateView
 * and onDestroyView.
 */
package at.galvevio.android.meina1.ui.tariff

import at.galvevio.android.meina1.providers.mobile.MyTariffPostpaidProvider
import at.galvevio.android.meina1.providers.common.CardsForScreenProvider
import app.subscription.SubscriberContext
import analytics2.AnalyticsStringParameter
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.MainScreenBinding

import app.list.ListBulletPointItem
import app.list.ListButtonItem
import app.list.ListHeaderItem
import app.list.ListItem
import app.list.BaseListItem
import app.list.ListNotificationItem
import app.list.ListServiceClueItem
import app.list.ListTextItem
import app.list.ItemListAdapter

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.analytics.GA4ProductCardName
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.core.subscriber.common.ExactSubscriberType.*
import at.galvevio.android.meina1.mwc.service.ContractService
import at.galvevio.android.meina1.mwc.service.TariffService
import at.galvevio.android.meina1.mwc.service.cards.ActionTarget
import at.galvevio.android.meina1.mwc.service.cards.CardActionsDetailPart
import at.galvevio.android.meina1.mwc.service.cards.ScreenDoc
import at.galvevio.android.meina1.ui.tariff.CardsForScreenProviderForMyTariffPostpaid
import at.galvevio.android.meina1.providers.common.model.CardsForScreenPosition
import at.galvevio.android.meina1.ui.tariff.MobileQueryProvider
import at.galvevio.android.meina1.providers.mobile.model.my.tariff.MyTariffModel
import at.galvevio.android.meina1.ui.core.DetailPageServiceFragment
import at.galvevio.android.meina1.ui.widget.NotificationType
import at.galvevio.android.meina1.ui.widget.list.ButtonStyle
import at.galvevio.android.meina1.ui.widget.list.ListAlignment
import at.galvevio.android.meina1.ui.widget.list.ListItemType
import at.galvevio.android.meina1.ui.widget.list.ListMargin
import at.galvevio.android.meina1.ui.widget.list.ListTextSize
import at.galvevio.android.meina1.ui.widget.list.TextStyle
import at.galvevio.android.meina1.util.DateFormatUtils
import at.galvevio.android.meina1.util.getFragmentDrawable
import at.galvevio.android.meina1.util.getFragmentThemeColor

import mobile.ContractSubscriber
import fixed.FixedSubscriber

import kotlinx.coroutines.launch
import analytics2.AnalyticsHelper
import androidx.annotation.StringRes
import at.galvevio.android.meina1.app.controller.TransitionController
import at.galvevio.android.meina1.ui.core.A1WebViewOverlayActivity

/** Analytics key naming the form type of a commitment form. */
const val ANALYTICS_KEY_FORM_COMMITMENT_FORM_TYPE = "form_type"

/** Analytics key naming the item list a commitment form was opened from. */
const val ANALYTICS_KEY_ITEM_COMMITMENT_ITEM_LIST = "item_list_name"

/**
 * Detail page whose data type is MyTariffModel; the base class supplies subscriberContext,
 * middlewareContext, analytics, appController and titleView used below.
 */
class MyTariffPostpaidFragment : DetailPageServiceFragment<MyTariffModel>() {

    companion object {
        const val DEFAULT_MODE = 0
    }

    /**
     * Non-null only while the view exists; updateUI dereferences it with !!, so it must run
     * between onCreateView and onDestroyView.
     */
    var binding: MainScreenBinding? = null

    override fun getScreenIdentifier() = MeinA1Screen.TARIFF

    override fun getAnalyticsPage() = "MOBILE_POSTPAID_TARIFF"

    /**
     * Every varying parameter hinges on whether the exact subscriber type is NETCUBE. A NETCUBE
     * subscriber gets NET_CUBE category and subcategory, card name MY_CUBE and a null detail
     * value. Every other type gets MOBILE, MY_POSTPAID and "tariff details". The last argument
     * passes the current subscriber's eligibility through unchanged.
     */
    override fun getGA4DefaultParameters(): DefaultAnalyticsParams {
            val currentSubscriber = subscriberContext.currentSubscriber
            val isNetcube = if (SubscriberContext.toExactType(currentSubscriber) === NETCUBE) true else false

            return DefaultAnalyticsParams(
                GA4ContentCategory.SERVICE,
                GA4PageCategory.PRIVATE,
                if (isNetcube) GA4PageProductCategory.NET_CUBE else GA4PageProductCategory.MOBILE,
                if (isNetcube) GA4PageProductSubcategory.NET_CUBE else GA4PageProductSubcategory.MOBILE,
                GA4PageType.SERVICE_PAGE,
                if (isNetcube) GA4ProductCardName.MY_CUBE else GA4ProductCardName.MY_POSTPAID,
                if (isNetcube)  null else "tariff details",
                subscriberContext.isCurrentEligible(),
            )
        }

    /**
     * Only NETCUBE gets the "tariff cube" name; MOBILE_POSTPAID and all other types share "tariff
     * postpaid", and all use the same screen class.
     */
    override fun getGA4Screen(): ScreenTrackingModel {
            val currentSubscriber = subscriberContext.currentSubscriber
            return when (SubscriberContext.toExactType(currentSubscriber)){
                MOBILE_POSTPAID -> ScreenTrackingModel(screenName = "tariff postpaid", screenClass = "service page")
                NETCUBE -> ScreenTrackingModel(screenName = "tariff cube", screenClass = "service page")
                else -> ScreenTrackingModel(screenName = "tariff postpaid", screenClass = "service page")

            }
        }

    /**
     * Yields null when no context is given, since getString is only reached through the safe call.
     */
    override fun getTitle(context: Context?): String? = context?.getString(R.string.service_my_tariff)

    /**
     * Holds the model last passed to updateUI; it is internal so code elsewhere in the module can
     * read the displayed tariff.
     */
    internal var model: MyTariffModel? = null

    /**
     * Used for verifying middleware
     */
    private var canChangeTariff: Boolean = false
    /**
     * These flags stay false until getModel sets them, so a list built before that shows neither
     * the revoke block nor the change buttons.
     */
    private var canChangeTariffOption: Boolean = false
    private var canRevokeCancelSubscription: Boolean = false
    private var canRevokeCancelSubUser: Boolean = false

    /**
     * One adapter for the fragment's lifetime; each updateUI call replaces its contents through
     * submitList rather than creating a new adapter.
     */
    val adapter = ItemListAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing container lets the binding use the parent's layout parameters; the root becomes
        // the fragment's view.
        binding = MainScreenBinding.inflate(inflater, container)
        val root = binding!!.root
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the reference is dropped here to release the view
        // hierarchy until the next onCreateView.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, the load is cancelled if the view is destroyed before
        // loadData finishes.
        viewLifecycleOwner.lifecycleScope.launch {
            loadData()
        }
    }

    /**
     * Order matters: the flags and screenDoc must be set before the model is returned, because
     * updateUI reads them when the model arrives. A card failure is absorbed inside
     * loadCardsForScreenData, but an exception from getMyTariffDetail propagates to the caller.
     */
    override suspend fun getModel(): MyTariffModel {
        canChangeTariff = middlewareContext.isSubServiceEnabledForFallback(TariffService::class.java, "")
        canChangeTariffOption = middlewareContext.isSubServiceEnabledForFallback(TariffService::class.java, "")
        // Either of the two revoke switches is enough to enable the revoke block in updateUI when
        // a cancellation date exists.
        canRevokeCancelSubscription = middlewareContext.isSubServiceEnabledForFallback(ContractService::class.java, "CTR-REVOKE-CANCEL-SUBSCRIPTION")
        canRevokeCancelSubUser = middlewareContext.isSubServiceEnabledForFallback(ContractService::class.java, "CTR-REVOKE-CANCEL-SUB-USER")


        loadCardsForScreenData()
        return mobileTariffProvider.getMyTariffDetail()
    }

    private var screenDoc: ScreenDoc? = null

    /**
     * Only MiddlewareException is caught; any other exception from getTariffCards propagates out
     * of getModel.
     */
    private suspend fun loadCardsForScreenData(){
        try {
            // On failure the assignment is skipped, so screenDoc keeps whatever an earlier load
            // stored, possibly null.
            screenDoc = commonScreenProvider.getTariffCards()
        }catch (e: MiddlewareException){
            // cards are optional, a failed load leaves the previous state
        }
    }


    /**
     * Sends a generic click_nav event first, then change_contract with the caller's product and
     * click text and a fixed service_application value.
     */
    fun trackTariffChangeClick(clickText: String, activeProduct: String) {
        val currentProductType = subscriberContext.getCurrentProductType()
        analytics.trackEvent("click_nav")
        analytics.trackEvent("change_contract",
                                AnalyticsStringParameter(key = "active_product", value = activeProduct),
                                AnalyticsStringParameter(key = "click_text", value = clickText),
                                AnalyticsStringParameter(key = "service_application", value = "tariff change"))
    }


    /**
     * Asks for confirmation; onConfirm runs only when the positive button is pressed.
     */
    fun showConfirmDialog(@StringRes title: Int, @StringRes message: Int, @StringRes positiveText: Int, onConfirm: () -> Unit) {
        // The negative button has no listener, so it only dismisses the dialog and onConfirm is
        // not called.
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveText) { _, _ -> onConfirm() }
            .setNegativeButton(R.string.cancel_button_label, null)
            .show()
    }

    /**
     * Tracks the form start and opens the form at contract in a web view overlay, the additionals
     * appended as query parameters.
     */
    fun showForm(
        context: Context,
        contract: String?,
        additionals: Map<String, String>?,
        formTypeKey: String,
        itemListKey: String,
        parameters: DefaultAnalyticsParams,
        type: AnalyticsHelper.AnalyticsFormType,
        name: String?
    ) {
        // Tracking runs before the null check, so the page view and form_start are recorded even
        // when no form opens; a null name is sent as an empty string.
        analytics.trackView(parameters)
        analytics.trackEvent(
            "form_start",
            AnalyticsStringParameter(formTypeKey, type.value),
            AnalyticsStringParameter(itemListKey, name.orEmpty())
        )
        if (contract == null) return
        // Each additional becomes a query parameter in map iteration order, encoded by
        // Uri.Builder; for example, additionals a=1 and b=2 append ?a=1&b=2 to the contract
        // address.
        val url = Uri.parse(contract).buildUpon().apply {
            additionals?.forEach { (key, value) -> appendQueryParameter(key, value) }
        }.build().toString()
        appController.startActivityWithTransition(
            context,
            Intent(context, A1WebViewOverlayActivity::class.java).apply {
                // The overlay reads these three extras: the address to load, the title shown (null
                // when name is null) and a flag requesting a close button.
                putExtra("WEBVIEW_URL_ARG", url)
                putExtra("WEBVIEW_TITLE_ARG", name)
                putExtra("WEBVIEW_HAS_CLOSE_BUTTON_ARG", true)
            },
            TransitionController.Transition.ENTER_FROM_BOTTOM
        )
    }

    /**
     * Items are appended in display order, so the position of each add call decides where its row
     * appears on screen.
     */
    override fun updateUI(model: MyTariffModel) {
        titleView?.text = model.name

        this.model = model

        val list = ArrayList<BaseListItem>()


        // The header item always comes first, whatever the subscriber or model.
        list.add(ListHeaderItem(false))


        val currentSubscriber = subscriberContext.currentSubscriber
        val isContractSubscriber = currentSubscriber is ContractSubscriber
        // Only contract and fixed subscribers provide a cancellation date; any other subscriber
        // leaves date null and falls through to the else branch.
        var date = if (isContractSubscriber || currentSubscriber is FixedSubscriber)
            currentSubscriber.cancellationDate else null

        // Stays null unless the cards section below maps the subscriber type to a position.
        var cardsListDebt: CardsForScreenPosition? = null
        /* BindTac */
        if (date != null
            && (canRevokeCancelSubscription || canRevokeCancelSubUser)
        ) {
            val name: String = model.name

            list.add(
                ListButtonItem(
                    title = getString(R.string.revoke_tac_button),
                    buttonStyle = ButtonStyle.OUTLINE,
                    alignment = ListAlignment.LEFT,
                    topMargin = ListMargin.SIXTEEN,
                    onClickListener = PostpaidRevokeCancelClickListener(this, name)
                )
            )

            list.add(
                ListButtonItem(
                    title = getString(R.string.revoke_tac_check_button),
                    buttonStyle = ButtonStyle.TRANSPARENT,
                    alignment = ListAlignment.LEFT,
                    topMargin = ListMargin.SIXTEEN,
                    onClickListener = RevokeCancellationClickListener(this),
                )
            )

            list.add(
                ListItem(
                    listItemType = ListItemType.TIP,
                    title = getString(R.string.revoke_tac_title),
                    subtitle = DateFormatUtils.formatDate("", date),
                )
            )

        } else {
            val tariffName: String = model.name
            val subscriber = subscriberContext.currentSubscriber


            // && binds tighter than ||, so this reads as (contract subscriber with a revoke option
            // and not business) or canChangeTariff or canChangeTariffOption. For example, a
            // business contract subscriber with a revoke option passes only through a change flag,
            // yet still gets the terminate button from the inner check.
            if (subscriber is ContractSubscriber && subscriber.hasRevokeOption && !subscriberContext.isCurrentBusiness() || canChangeTariff || canChangeTariffOption) {
                // The inner test ignores the business check, so any contract subscriber with a
                // revoke option gets terminate; all other subscribers that passed get prolong.
                if (subscriber is ContractSubscriber && subscriber.hasRevokeOption) {
                    list.add(
                        ListButtonItem(
                            title = getString(R.string.tariff_terminate),
                            buttonStyle = ButtonStyle.OUTLINE,
                            alignment = ListAlignment.LEFT,
                            topMargin = ListMargin.SIXTEEN,
                            onClickListener = PostpaidRevokeCancelClickListener(this, tariffName)
                        )
                    )
                } else {
                    list.add(
                        ListButtonItem(
                            title = getString(R.string.tariff_prolong),
                            buttonStyle = ButtonStyle.OUTLINE,
                            alignment = ListAlignment.LEFT,
                            topMargin = ListMargin.SIXTEEN,
                            onClickListener = SimplyPromoClickListener(this, tariffName)
                        )
                    )
                }
                // Fired once per updateUI call in which one of the two buttons was added.
                analytics.trackEvent("display")
            }

        }


        // The duration row with the current charge is always present.
        list.add(
            ListItem(
                title = getString(R.string.my_tariff_duration),
                subtitle = model.durationFormatted,
                rightLabel = model.currentChargeFormatted,
            )
        )

        // The reduced-charge line appears only when the model has a stroked charge, which is
        // formatted into the string resource.
        model.strokedCharge?.let { strokedCharge ->
            list.add(
                ListTextItem(
                    title = getString(R.string.my_tariff_period_charge_reduced, strokedCharge),
                    size = ListTextSize.FIFTEEN,
                    color = getFragmentThemeColor(R.color.tariff_period_text_color)
                )
            )
        }

        // Margins depend on isIndexed. Indexed tariffs give each discount line a top margin of TEN
        // and no bottom margin, leading into the notification below. Others get no top margin and
        // a bottom margin of SIXTEEN.
        model.recurringChargeDiscounts.forEach { discount ->

            list.add(
                ListTextItem(
                    title = discount,
                    size = ListTextSize.FIFTEEN,
                    color = getFragmentThemeColor(R.color.tariff_period_text_color),
                    topMargin = if (model.isIndexed) ListMargin.TEN else ListMargin.ZERO,
                    bottomMargin = if (!model.isIndexed) ListMargin.SIXTEEN else ListMargin.ZERO
                )
            )
        }
        // Indexed tariffs get an information notification whose primary action opens a web view
        // named after the tariff.
        if (model.isIndexed) {
            val name = model.name
            list.add(
                ListNotificationItem(
                    title = getString(R.string.my_tariff_increase),
                    text = getString(R.string.my_tariff_increase_description),
                    icon = getFragmentDrawable(
                        R.drawable.ic_information_bubble_solid),
                    notificationType = NotificationType.TIP,
                    primaryActionText = getString(R.string.tariff_options_detail),
                    primaryAction = WebviewFragmentOpener(this, name)
                )
            )

        }
        model.currentDiscounts?.let { currentDiscounts ->
            list.add(ListItem(title = getString(R.string.my_tariff_discount), subtitle = currentDiscounts))
        }

        val activeSince = model.activeSince
        // Both null and empty strings skip the row.
        if (activeSince != null && activeSince.isNotEmpty()) {
            list.add(ListItem(title = getString(R.string.my_tariff_active_since), subtitle = activeSince))
        }

        val boundUntil = model.boundUntil
        val commitmentInfo = model.commitmentInfo

        // The commitment text is shown only beneath a non-empty bound-until row, never on its own.
        if (boundUntil != null && boundUntil.isNotEmpty()) {
            list.add(ListItem(title = getString(R.string.tariff_bound_until), subtitle = boundUntil))

            if (commitmentInfo != null) list.add(
                ListTextItem(
                    title = commitmentInfo,
                    size = ListTextSize.FIFTEEN,
                    color = getFragmentThemeColor(R.color.tariff_period_text_color),
                    bottomMargin = ListMargin.SIXTEEN
                )
            )
        }

        model.simCharge?.let { simCharge ->

            list.add(
                ListItem(
                    title = simCharge.name.orEmpty(),
                    subtitle = simCharge.duration,
                    rightLabel = simCharge.charge
                )
            )
        }

        // The cards section is skipped entirely when no cards document was loaded.
        screenDoc?.let { screenDoc ->

            val currentSubscriber = subscriberContext.currentSubscriber

            val exactSubscriberType = SubscriberContext.toExactType(currentSubscriber)

            // Only MOBILE_POSTPAID and NETCUBE map to a card position; every other listed type
            // leaves cardsListDebt null.
            when (exactSubscriberType) {
                MOBILE_POSTPAID -> cardsListDebt = CardsForScreenPosition.POSTPAID_TARIFF_COMMITMENT
                NETCUBE -> cardsListDebt = CardsForScreenPosition.NETCUBE_TARIFF_COMMITMENT


                MOBILE_PREPAID, FIXED_KOMBI, FIXED_INTERNET_PUR, ONETV_HOME, ONETV_STREAMING, CANAL_PLUS, NETFLIX, GENERIC_OTT, EMPTY,-> {}

                EID -> { }
            }

            // A card is shown only if one exists for the chosen position and the user has not
            // dismissed it.
            val cardForPosition = screenDoc.getCardForPosition(cardsListDebt)

            if (cardForPosition != null && !cardForPosition.isDismissed) {

                val clueItem = ListServiceClueItem(
                        title = cardForPosition.id,
                        cardPart = cardForPosition,
                        screen = MeinA1Screen.TARIFF,
                        position = cardsListDebt,
                )

                // The loop assigns listeners per action. The dismiss listener is rebuilt with the
                // same arguments on every pass. The positive listener is reassigned for each
                // non-DISMISS action, so with two such actions the second one's listener remains.
                cardForPosition.actions.forEach { action: CardActionsDetailPart ->

                    clueItem.onDismissListener = PostpaidTariffItemRemovalListener(
                            list,
                            clueItem,
                            this
                    )

                    if (action.target != ActionTarget.DISMISS) {
                        clueItem.onPositiveListener = CommitmentPositiveClickListener(
                                fragment = this,
                                card = cardForPosition,
                                position = cardsListDebt,
                                actions = action
                        )
                    }
                }

                // The card id is sent as both promotion id and name; the creative slot is the
                // position's toString, which is "null" when no position was chosen.
                analytics.trackEvent("view_promotion",
                    AnalyticsStringParameter(key = "promotion_id", value = cardForPosition.id),
                    AnalyticsStringParameter(key = "promotion_name", cardForPosition.id),
                    AnalyticsStringParameter(key = "creative_slot", value = cardsListDebt.toString())
                )

                list.add(clueItem)

            }
        }

        // The phone-number row is added only for contract subscribers.
        if (subscriberContext.currentSubscriber is ContractSubscriber) {
            val phoneNumber = subscriberContext.getCurrentSubscriber().phoneNumber()
            list.add(ListItem(title = getString(R.string.my_tariff_select), subtitle = phoneNumber))
        }

        // The footer text differs for business and private subscribers and is always added.
        list.add(
            ListTextItem(
                title = if (subscriberContext.isCurrentBusiness()) getString(R.string.my_tariff_footer_business)
                else getString(R.string.my_tariff_footer),
                size = ListTextSize.THIRTEEN,
                color = getFragmentThemeColor(R.color.tariff_period_text_color)
            )
        )

        // The facts section appears only when the model has facts and at least one item or note; a
        // fact without a title gets an empty title.
        model.factsModel?.let { factsModel ->
            val isFactsEmpty = factsModel.items.isEmpty() && factsModel.notes.isEmpty()
            if (!isFactsEmpty) {

                list.add(ListTextItem(title = getString(R.string.my_tariff_facts), size = ListTextSize.SEVENTEEN, textStyle = TextStyle.SANS_BOLD))

                for (fact in factsModel.items) {
                    list.add(ListItem(title = fact.title ?: "", subtitle = fact.text))
                }

                // The note heading is added only when notes exist and is followed by one bullet
                // per note.
                if (factsModel.notes.isNotEmpty()) {

                    list.add(ListItem(title = getString(R.string.my_tariff_facts_note)))

                    for (note in factsModel.notes) {
                        list.add(
                            ListBulletPointItem(
                                text = note,
                                topMargin = ListMargin.TEN,
                                bottomMargin = ListMargin.ZERO
                            )
                        )
                    }
                }

            }
        }

        // The layout manager and adapter are reassigned on every call; the list is submitted
        // before the adapter is attached.
        binding!!.list.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        adapter.submitList(list)
        binding!!.list.adapter = adapter

    }




    /**
     * The object passed to lazy is the initializer; it runs once on first access, under a lock,
     * and its result is cached for the fragment's lifetime.
     */
    private val mobileTariffProvider: MyTariffPostpaidProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED, MobileQueryProvider(this))

    private val commonScreenProvider: CardsForScreenProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED, CardsForScreenProviderForMyTariffPostpaid(this))

    /**
     * Unlike the two delegated properties above, this one exposes the Lazy holder itself, so
     * callers read .value to create or get the instance.
     */
    internal val detailsLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, SubscriberSelectorProviderForMyTariffPostpaid(this))

    private val extraLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, CardActionControllerProviderForMyTariffPostpaid(this))

}
