/*
 * Shows the prepaid credit screen: it loads the tariff summary and header cards, renders them as a
 * list, and tops up credit from a voucher code. getModel sets isVoucherChargeable,
 * isMsisdnChargeable, extraInfo and screenDoc, and updateUI reads them, so getModel must run
 * before updateUI for the buttons and card to reflect the service. A successful top-up opens a
 * success overlay, logs analytics, clears the PRODUCT cache category and reloads the screen. An
 * error is shown as a dialog at once if the fragment is resumed; otherwise it is kept in
 * pendingInfoMessage and shown by onResume.
 */
package at.galvevio.android.meina1.ui.credit

import analytics2.AnalyticsStringParameter
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.format.PriceFormatter
import list.BaseListItem
import app.list.ItemListAdapter
import app.list.ListButtonItem
import app.list.ListHeaderItem
import app.list.ListItem
import app.list.ListNotificationItem
import app.list.ListServiceClueItem
import app.ui.binding.MainScreenBinding
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.analytics.GA4ProductCardName
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.app.controller.TransitionController.Transition
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.BFreeTariffService
import at.galvevio.android.meina1.mwc.service.cards.ScreenDoc
import at.galvevio.android.meina1.providers.common.CardsForScreenProvider
import at.galvevio.android.meina1.providers.common.model.CardsForScreenPosition
import at.galvevio.android.meina1.providers.mobile.MyTariffPrepaidProvider
import at.galvevio.android.meina1.providers.mobile.model.bfree.BFreeTariffSummaryModel
import at.galvevio.android.meina1.ui.core.DetailPageServiceFragment
import at.galvevio.android.meina1.ui.core.GeneralSuccessOverlayActivity
import at.galvevio.android.meina1.ui.widget.NotificationType
import at.galvevio.android.meina1.ui.widget.list.ButtonStyle
import at.galvevio.android.meina1.ui.widget.list.ListItemType
import at.galvevio.android.meina1.ui.widget.list.ListMargin
import at.galvevio.android.meina1.util.getFragmentDrawable
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.android.ext.android.get
import app.cache.ServiceCache
import at.galvevio.android.meina1.mwc.core.cache.CacheCategory

/**
 * A detail page typed on BFreeTariffSummaryModel: getModel fetches the model and updateUI renders
 * it into the list.
 */
class CreditFragment : DetailPageServiceFragment<BFreeTariffSummaryModel>() {

    // Data and Stati
    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; the binding!! uses below assume the view
     * exists at that moment.
     */
    private var binding: MainScreenBinding? = null
    /**
     * Keeps the last model passed to updateUI.
     */
    private var summaryModel: BFreeTariffSummaryModel? = null

    /**
     * External URL for adding credit, or null when the middleware call failed; null hides the
     * other-number button in updateUI.
     */
    internal var extraInfo: String? = null
    /**
     * Error text held back until onResume, because the dialog is only shown directly while the
     * fragment is resumed.
     */
    private var pendingInfoMessage: String? = null


    /**
     * Both flags stay false until getModel sets them, so no charge button that depends on them
     * appears before then.
     */
    private var isVoucherChargeable = false
    private var isMsisdnChargeable = false
    /**
     * Header and page-start cards; stays null on the first load if fetching them fails, and keeps
     * its last value on later failures.
     */
    private var screenDoc: ScreenDoc? = null
    private val creditService : MyTariffPrepaidProvider by inject()
    private val cardsProvider: CardsForScreenProvider by inject()

    private val amountFormatter : PriceFormatter by inject()

    /**
     * A single adapter is reused across rebuilds, and each updateUI submits a fresh item list to
     * it.
     */
    val listAdapter : ItemListAdapter = ItemListAdapter()

    override fun getAnalyticsPage(): String = "BALANCE"

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams {
        return DefaultAnalyticsParams(
            contentCategory = GA4ContentCategory.SERVICE,
            pageCategory = GA4PageCategory.PRIVATE,
            pageProductCategory = GA4PageProductCategory.MOBILE,
            pageProductSubcategory = GA4PageProductSubcategory.OTHER,
            pageType = GA4PageType.SERVICE_PAGE,
            productCardName = GA4ProductCardName.MY_PREPAID,
            serviceApplication = "top up",
            productAssociation = !subscriberContext.isCurrentBusiness()
        )    }

    override fun getGA4Screen(): ScreenTrackingModel {
        return ScreenTrackingModel("credit","service page")
    }

    // Middleware call
    @Throws(MiddlewareException::class)
    override suspend fun getModel() : BFreeTariffSummaryModel {

        // The sub-service codes decide which charging paths updateUI offers.
        isVoucherChargeable = middlewareContext.isSubServiceEnabledForFallback(
            BFreeTariffService::class.java,
            "BFREETRF-CHRG-VOU")

        isMsisdnChargeable = middlewareContext.isSubServiceEnabledForFallback(
            BFreeTariffService::class.java,
            "BFREETRF-CHRG-MSISDN")

        // A failed URL fetch is not fatal; the screen still loads, only without the other-number
        // option.
        extraInfo = try {
            creditService.getAddCreditExternalUrl()
        } catch (e: MiddlewareException) {
            null
        }

        // With neither charging path enabled, loading fails with a user-facing error instead of
        // showing a screen with no way to top up.
        if (!isVoucherChargeable && !isMsisdnChargeable) {
            throw MiddlewareException(getString(R.string.error_not_possible_to_charge), true)
        }

        // Header cards are fetched before the summary, and any failure there is swallowed inside
        // loadHeaderData.
        loadHeaderData()

        return creditService.getMyTariffSummary()
    }

    override fun getScreenIdentifier(): MeinA1Screen {
        return MeinA1Screen.BALANCE
    }

    override fun getTitle(context: Context?): String? {
        return context?.getString(R.string.navigation_balance)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return MainScreenBinding.inflate(inflater, container).apply {
            binding = this
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Shows a deferred error once, hiding the content first, then clears it so the dialog does not
     * reappear on the next resume.
     */
    override fun onResume() {
        super.onResume()
        val pending = pendingInfoMessage
        if (pending != null) {
            binding!!.content.root.gone()
            showInfoDialog(pending)
            pendingInfoMessage = null
        }
    }

    /**
     * Call flow to load data inital
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The coroutine runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            loadData()
        }
    }

    /**
     * Makes the content visible, then charges the voucher; the result is a success overlay plus a
     * reload, or an error dialog.
     */
    internal suspend fun submitVoucherCode(voucherCode: String) {
        binding!!.content.root.show()
        try {
            val response = creditService.chargeCredit(voucherCode)

            // chargeCredit suspends, so the fragment may have detached by now; returning here
            // avoids getString and requireContext failing.
            context ?: return

            val headline = String.format(
                getString(R.string.balance_alert_message),
                response.voucherAmountFormatted)

            // Gets a free-SMS line only when the voucher includes SMS: with 0 SMS the extra is
            // null, and with 50 it is the formatted string.
            val subheadline = if (response.voucherFreeSms > 0) {
                String.format(getString(R.string.balance_success_free_sms),
                    response.voucherFreeSms)
            } else {
                null
            }

            val activity = requireContext()
            val intent = Intent(context, GeneralSuccessOverlayActivity::class.java).apply {
                putExtra("GENERAL_SUCCESS_PRODUCT_HEADER_ARG", true)
                putExtra(
                    "GENERAL_SUCCESS_TITLE_ARG",
                    getString(R.string.navigation_balance)
                )
                putExtra("GENERAL_SUCCESS_HEADLINE_ARG", headline)
                putExtra(
                    "GENERAL_SUCCESS_SUBHEADLINE_ARG",
                    subheadline
                )
                putExtra(
                    "GENERAL_SUCCESS_HINT_ARG",
                    getString(R.string.balance_alert_message2)
                )
            }
            appController.startActivityWithTransition(
                activity,
                intent,
                Transition.ENTER_FROM_BOTTOM
            )

            analytics.trackCreditAdded(response.voucherAmountFormatted)
            analytics.logEvent(
                "top_up_credit_successful",
                listOf(
                    AnalyticsStringParameter("option_name", "bon top up"),
                    AnalyticsStringParameter("service_application", "top up settings"),
                    AnalyticsStringParameter("dse", "true")
                )
            )
            // The product page and this page show the new credit once reloaded.
            get<ServiceCache>().invalidateCategories(CacheCategory.PRODUCT)
            // Reloads after the PRODUCT cache category is invalidated, so the summary shows the
            // new balance.
            loadData()

        } catch (e: MiddlewareException) {
            e.printStackTrace()
            analytics.logNoncriticalError(e)
            // retry on resume if not in correct lifecycle yet
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                pendingInfoMessage = e.localizedMessage
            } else {
                binding!!.content.root.gone()
                showInfoDialog(e.localizedMessage)
            }
        }
    }

    /**
     * Stores the cards in screenDoc for updateUI; errors are only printed, leaving any earlier
     * screenDoc in place.
     */
    private suspend fun loadHeaderData() {
        try {
            screenDoc = cardsProvider.getCards(
                MeinA1Screen.BALANCE,
                arrayOf(CardsForScreenPosition.HEADER,
                CardsForScreenPosition.PREPAID_CREDIT_PAGESTART)
            )
        } catch (e: MiddlewareException) {
            e.printStackTrace()
        }
    }

    /**
     * Rebuilds the whole list from scratch each time, in this order: spacer, optional clue card,
     * voucher credit, validity, buttons, notification hint.
     */
    override fun updateUI(model: BFreeTariffSummaryModel) {
        summaryModel = model

        // Build list again
        val items = mutableListOf<BaseListItem>()

        // insert space
        items.add(ListHeaderItem(false))

        val doc = screenDoc
        // The page-start card is only looked up when the doc has at least one card, and it is
        // skipped if it has been dismissed.
        if (doc != null && doc.cards.isNotEmpty()) {
            val dynamicCard = doc.getCardForPosition(CardsForScreenPosition.PREPAID_CREDIT_PAGESTART)
            if (!dynamicCard.isDismissed) {
                val serviceClueItem = ListServiceClueItem(dynamicCard.id,dynamicCard, MeinA1Screen.BALANCE, CardsForScreenPosition.PREPAID_CREDIT_PAGESTART)
                // The dismiss listener gets the same items list that is submitted below, so
                // removal works on the displayed items.
                serviceClueItem.onDismissListener = ItemRemovalAnimationListener(items,serviceClueItem,this)
                items.add(serviceClueItem)
            }
        }

        val voucherCredit = model.creditAmount
        // The voucher credit row appears only when the model has a credit amount; the amount is
        // formatted from its string form.
        if (voucherCredit != null) {
            items.add(
                ListItem(
                    title = getString(R.string.payment_status_voucher),
                    subtitle = model.effectiveDateFormatted,
                    rightLabel = amountFormatter.format(voucherCredit.toString()),
                    listItemType = ListItemType.TIP
                )
            )
        }

        val validity = model.validityFormatted
        // An empty validity string leaves out the validity row.
        if (validity.isNotEmpty()) {
            items.add(
                ListItem(
                    title = getString(R.string.payment_status_validity, validity),
                    subtitle = getString(R.string.balance_valid_info)
                )
            )
        }

        val yesButtonText = getString(R.string.button_yes)
        items.add(
            ListButtonItem(
                title = yesButtonText,
                buttonStyle = ButtonStyle.MAIN_BIG,
                topMargin = ListMargin.SIXTEEN,
                bottomMargin = ListMargin.SIXTEEN,
                onClickListener = ComfortTopUpClickListener(this,yesButtonText),
            )
        )

        // The other-number button needs both the MSISDN charging path and a successfully fetched
        // external URL.
        if (isMsisdnChargeable && extraInfo != null) {
            val otherNumberButtonText = getString(R.string.balance_other_number_cta)

            items.add(
                ListButtonItem(
                    title = otherNumberButtonText,
                    buttonStyle = ButtonStyle.OUTLINE_BIG,
                    bottomMargin = ListMargin.SIXTEEN,
                    onClickListener = RechargeOnlineClickListener(this, otherNumberButtonText),
                ))
        }

        // The manual voucher button depends only on the voucher charging path.
        if (isVoucherChargeable) {
            val manualVoucherButtonText = getString(R.string.balance_manual_charging_cta)
            items.add(
                ListButtonItem(
                title = manualVoucherButtonText,
                buttonStyle = ButtonStyle.TRANSPARENT,
                bottomMargin = ListMargin.TWENTYFOUR,
                onClickListener = BonTopUpClickListener(this, manualVoucherButtonText),
            ))
        }

        items.add(
            ListNotificationItem(
                title = getString(R.string.balance_notification_hint_title),
                text = getString(R.string.balance_notification_hint_text),
                icon = getFragmentDrawable(R.drawable.ic_speech_bubble_fill),
                notificationType = NotificationType.TIP,
                primaryActionText = getString(R.string.balance_notification_hint_action),
                primaryAction = PrepaidConvertWebviewAction(this),
            )
        )

        // try to update
        binding!!.list.layoutManager = LinearLayoutManager(context)
        // The layout manager is replaced on every rebuild, and the adapter is reattached after the
        // new list is submitted.
        listAdapter.submitList(items)
        binding!!.list.adapter = listAdapter
    }


}
