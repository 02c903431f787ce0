package analytics2

import subscriber.Subscriber
import android.content.Context
import android.os.Bundle
import androidx.annotation.StringRes
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.providers.common.model.CardsForScreenPosition
import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import at.galvevio.android.meina1.mwc.service.common.RecurringChargeData
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.Months
import org.joda.time.format.DateTimeFormat

class AnalyticsHelper : KoinComponent {
    /**
     * Koin resolves this lazily on first access, so a missing definition fails only then.
     */
    private val service: FirebaseAnalytics by inject()
    val defaultValue: String = ""

    /** Makes the trackers of the app's places (the dashboard, Mein X). */
    val trackerFactory = analytics.TrackerFactory(this)

    /**
     * Creates the Google Analytics bundle for an option; the bundle is left empty.
     */
    fun createOptiesseMeldungenBundle(optionId: String, optionName: String, category2: String): Bundle {
        return Bundle()

    }

    /**
     * Returns zero as a BigDecimal.
     */
    fun getZeroWithTwoDecimalPlaces(): BigDecimal {
        // Scale 2, so toString gives "0.00" and equals treats it as the same as 0.00.
        return BigDecimal.ZERO.setScale(2)
    }

    // Event tracking does nothing at present.
    fun trackEvent(eventName: String) {
    }

    // Marks the first start after a login (the message count asks with the first-login header).
    fun sendNoisyEvent() = trackEvent("first_login")

    /**
     * Label of the element about to be tracked; click listeners set it just before their event.
     */
    var label: String? = null
        private set

    fun setLabelParams(label: String?) {
        this.label = label
    }

    /**
     * Sends a GA4 event with the given string parameters.
     */
    fun trackEvent(eventName: String, parameters: List<AnalyticsStringParameter>) =
        logEvent(eventName, parameters)

    /**
     * Sends an event with the clicked or shown element's label; a null label sends the event alone.
     */
    fun trackCancelService(productType: String) = trackEvent("cancel_service", productType)

    fun trackEvent(eventName: String, label: String?) =
        logEvent(eventName, listOfNotNull(label?.let { AnalyticsStringParameter("label", it) }))

    /** A click on a card's action, under the card's click event with its tracking category. */
    fun sendAnalytics(trackingIds: app.cards.model.CardTrackingIds, category: String?) =
        trackEvent(trackingIds.clickEventId, category)

    fun sendAnalytics(eventName: String, category: String?) = trackEvent(eventName, category)

    /** A card that came into view, under the card's display event with its tracking label. */
    fun cardImpression(trackingIds: app.cards.model.CardTrackingIds?, label: String?) {
        trackingIds?.let { trackEvent(it.displayEventId, label) }
    }

    val context: Context by inject()

    /** The text of a string resource, for labels tracked by resource. */
    fun getString(@StringRes resId: Int): String = context.getString(resId)

    // Events of the tariff, invoice, credit, free-units and OTT screens.

    /** A click on a row that names a product or tariff; the name is the label. */
    /** Event about a tariff, carrying its name and recurring charge. */
    fun trackEvent(eventName: String, tariffName: String?, recurringCharge: String?) =
        logEvent(eventName, params("tariff_name" to tariffName, "recurring_charge" to recurringCharge))

    /** A click on an action about the product named; the name is the label. */
    fun trackMeAction(productName: String?) = trackEvent("click_action", productName)

    /** The page category of the screens tracked; the app has private customers' pages only. */
    fun getCurrentPageType(): GA4PageCategory = GA4PageCategory.PRIVATE

    fun logClick() = trackEvent("click", label)

    fun logDisplay() = trackEvent("display", label)

    fun logErrorTracking(page: String?) = trackEvent("error_tracking", page)

    fun logProductClick(productType: String?) = trackEvent("product_click", productType)

    fun logRespiteDisplay() = trackEvent("display", "respite")

    /** The notification-permission dialog was shown. */
    fun logPopUp() = trackEvent("pop_up", "notification_permission")

    /** The user chose to open the notification settings from that dialog. */
    fun logPopUpReaction() = trackEvent("pop_up_reaction", "notification_permission")

    fun logNotificationsActivated() = trackEvent("notifications_activated", label)

    fun trackNotificationClick() = trackEvent("notification_click", label)

    /** The action a notification's link names. */
    fun logActionWithTrackingType(url: String?) = trackEvent("notification_action", url)

    /** A click on an element that has no event of its own; the label names it. */
    fun trackAction(label: String?) = trackEvent("click", label)

    /** One event per name, e.g. the page views of a screen. */
    fun sendTealiumTrackEvent(eventNames: Array<String>) = eventNames.forEach { trackEvent(it) }

    /** The elements clicked, each sent as a click with its name as label. */
    fun trackElement(elements: Array<String>) = elements.forEach { trackEvent("click", it) }

    fun trackEvent(eventName: String, vararg parameters: AnalyticsStringParameter) =
        logEvent(eventName, parameters.toList())

    /** An event about one invoice month, e.g. a click on its bar. */
    fun trackEvent(eventName: String, month: Int, year: Int) = logEvent(
        eventName,
        listOf(AnalyticsStringParameter("month", month.toString()), AnalyticsStringParameter("year", year.toString()))
    )

    fun trackServiceClueDismissed(cardId: String, position: CardsForScreenPosition?) = logEvent(
        "service_clue_dismissed",
        listOfNotNull(
            AnalyticsStringParameter("card_id", cardId),
            position?.let { AnalyticsStringParameter("position", it.name) }
        )
    )

    fun trackCreditAdded(amount: String?) = trackEvent("credit_added", amount)

    fun trackCallLockActivated() = trackEvent("call_lock_activated")

    fun trackCallLockDeactivated() = trackEvent("call_lock_deactivated")

    fun trackRoamingLimitSaved(limitId: String?) = trackEvent("roaming_limit_saved", limitId)

    fun trackRoamingLimitFailed(limitId: String?) = trackEvent("roaming_limit_failed", limitId)

    /** A service call failed for the given number. */
    fun onWebserviceCallError(number: String?) = trackEvent("webservice_call_error", number)

    fun sendOttCancelEvent() = trackEvent("cancel_product", "ott")

    fun sendEidCancelEvent() = trackEvent("cancel_product", "eid")

    fun dismissOttCancelEvent() = trackEvent("cancel_product_dismissed", "ott")

    fun dismissEidCancelEvent() = trackEvent("cancel_product_dismissed", "eid")

    fun sendOttSuccessPage() = trackView("ott_cancellation_success")

    fun sendEidSuccessPage() = trackView("eid_cancellation_success")

    fun sendOttCancelErrorEvent(errorCode: Int) =
        logEvent("cancel_product_error", listOf(AnalyticsStringParameter("product", "ott"), AnalyticsStringParameter("error_code", errorCode.toString())))

    fun sendEidCancelErrorEvent(errorCode: Int) =
        logEvent("cancel_product_error", listOf(AnalyticsStringParameter("product", "eid"), AnalyticsStringParameter("error_code", errorCode.toString())))

    /** The service line was dialled from the damage-case page; fromList tells whether from its list row. */
    fun sendEidDamageCaseCall(fromList: Boolean) =
        trackEvent("eid_damage_case_call", if (fromList) "list" else "button")

    fun sendEidDamageCaseWebview(label: String?) = trackEvent("eid_damage_case_portal", label)

    /** A click with up to three extra values; null values are left out. */
    fun trackClick(label: String, value1: String?, value2: String?, value3: String?) = logEvent(
        "click",
        listOfNotNull(
            AnalyticsStringParameter("label", label),
            value1?.let { AnalyticsStringParameter("value1", it) },
            value2?.let { AnalyticsStringParameter("value2", it) },
            value3?.let { AnalyticsStringParameter("value3", it) }
        )
    )

    fun trackBonTopUpClicked(label: String?) = trackEvent("CREDIT_VOUCHER__CLICK__BON_TOP_UP", label)

    fun trackComfortTopUpClicked(label: String?) = trackEvent("CREDIT_VOUCHER__CLICK__COMFORT_TOP_UP", label)

    fun trackVoucherCanceled() = trackEvent("CREDIT_VOUCHER_DIALOG__CLICK__CANCEL", label)

    /** The state a screen was shown in (e.g. the free units' worst colour) for the given subscriber. */
    fun trackState(trackingId: String?, state: String?) = logEvent(
        "screen_state",
        listOfNotNull(trackingId?.let { AnalyticsStringParameter("subscriber", it) }, state?.let { AnalyticsStringParameter("state", it) })
    )

    /**
     * Sends a GA4 event; string, double and item-list parameters each go in as their own type.
     */
    fun logEvent(eventName: String, parameters: List<Any>) {
        val bundle = Bundle()
        parameters.forEach {
            when (it) {
                is AnalyticsStringParameter -> bundle.putString(it.key, it.value)
                is AnalyticsDoubleParameter -> bundle.putDouble(it.key, it.value)
                is AnalyticsListParameter -> bundle.putParcelableArray(it.key, it.value.toTypedArray())
            }
        }
        service.logEvent(eventName, bundle)
    }

    /**
     * An action on an item of a kind (for example an option of a postpaid line).
     */
    fun trackAction(category: String?, label: String?) =
        logEvent("action", listOfNotNull(
            category?.let { AnalyticsStringParameter("category", it) },
            label?.let { AnalyticsStringParameter("label", it) }))

    /**
     * An action on a support topic: its category, the topic and the address it opened.
     */
    fun trackAction(category: String?, label: String?, url: String?) =
        logEvent("action", listOfNotNull(
            category?.let { AnalyticsStringParameter("category", it) },
            label?.let { AnalyticsStringParameter("label", it) },
            url?.let { AnalyticsStringParameter("url", it) }))

    /**
     * A support category (and, when given, one of its topics) was opened.
     */
    fun sendSupport(categoryId: String?, topicId: String? = null) =
        logEvent("support", listOfNotNull(
            categoryId?.let { AnalyticsStringParameter("category", it) },
            topicId?.let { AnalyticsStringParameter("topic", it) }))

    /**
     * A click on a product list item; nothing is sent while tracking is switched off.
     */
    fun trackClick(trackingEnabled: Boolean) {
        if (trackingEnabled) {
            logEvent("click", listOfNotNull(label?.let { AnalyticsStringParameter("label", it) }))
        }
    }

    /**
     * A login or logout step; unknown values are left out.
     */
    fun trackAuthEvent(event: String, authenticated: Boolean?, userId: String?, clickedButtonName: String?) =
        logEvent("auth", listOfNotNull(
            AnalyticsStringParameter("event", event),
            authenticated?.let { AnalyticsStringParameter("authenticated", it.toString()) },
            userId?.let { AnalyticsStringParameter("user_id", it) },
            clickedButtonName?.let { AnalyticsStringParameter("clicked_button_name", it) }))

    // Events of single screens. Each goes out as a GA4 event with the given values as string
    // parameters; values that are null are left out.

    private fun params(vararg pairs: Pair<String, Any?>): List<AnalyticsStringParameter> =
        pairs.mapNotNull { (key, value) -> value?.let { AnalyticsStringParameter(key, it.toString()) } }

    fun trackActionClick(label: String?) = logEvent("action_click", params("label" to label))

    fun trackBackButton(customerSegment: String?, productName: String?) =
        logEvent("back_button", params("customer_segment" to customerSegment, "product_name" to productName))

    fun trackFailure(trackingType: String?) = logEvent("failure", params("tracking_type" to trackingType))

    fun trackForm(step: String, interaction: Boolean = false, productName: String? = null, price: String? = null, errorCode: Any? = null) =
        logEvent("form", params("step" to step, "interaction" to interaction, "product_name" to productName, "price" to price, "error_code" to errorCode))

    fun trackFormStart(customerSegment: String?, productName: String?) =
        logEvent("form_start", params("customer_segment" to customerSegment, "product_name" to productName))

    fun trackFormSendSuccess(customerSegment: String?, productName: String?) =
        logEvent("form_send_success", params("customer_segment" to customerSegment, "product_name" to productName))

    fun trackFormSendError(messageMissing: Boolean, errorCode: Any?, customerSegment: String?) =
        logEvent("form_send_error", params("message_missing" to messageMissing, "error_code" to errorCode, "customer_segment" to customerSegment))

    fun trackLabels(label: String?) = logEvent("labels", params("label" to label))

    fun trackNavigation(title: String?, alias: String?) = logEvent("navigation", params("title" to title, "alias" to alias))

    fun trackOptionDetails(alias: String?, optionName: String?) =
        logEvent("option_details", params("alias" to alias, "option_name" to optionName))

    // The up-selling gate builds its events here and sends them with flush.
    fun onUpSellingOptionsResultRequested() = "upselling_options_result" to emptyList<AnalyticsStringParameter>()

    fun onOpenOptionDetailsRequested(optionName: String?) = "option_details" to params("option_name" to optionName)

    fun flush(event: Pair<String, List<Any>>) = logEvent(event.first, event.second)

    fun trackResult(success: Boolean?, productName: String?, price: String?, errorCode: Any?, step: String) =
        logEvent("result", params("success" to success, "product_name" to productName, "price" to price, "error_code" to errorCode, "step" to step))

    // GA4 e-commerce: an option or product as an item, with its price over the commitment.

    fun trackEcommerceEvent(
        eventName: String,
        parameters: List<AnalyticsStringParameter>,
        values: List<AnalyticsDoubleParameter>,
        items: AnalyticsListParameter
    ) = logEvent(eventName, parameters + values + items)

    /** A GA4 event with its parameters and a list of items under the given key. */
    fun logEvent(eventName: String, parameters: List<Any>, items: Pair<String, List<Bundle>>) =
        logEvent(eventName, parameters + AnalyticsListParameter(items.first, items.second))

    /** Months from now until a commitment end shown as "dd. MMM yyyy"; at least 1. */
    fun parseCommitmentEnd(commitmentEnd: String?): Int {
        val end = try {
            commitmentEnd?.let { LocalDate.parse(it, DateTimeFormat.forPattern("dd. MMM yyyy").withLocale(Locale.GERMAN)) }
        } catch (e: IllegalArgumentException) {
            null
        } ?: return 1
        return maxOf(1, Months.monthsBetween(LocalDate.now(), end).months)
    }

    /** The months of a commitment period such as "24 Monate"; at least 1. */
    fun commitmentMonths(commitmentPeriod: String?): Int =
        commitmentPeriod?.takeWhile { it.isDigit() }?.toIntOrNull()?.coerceAtLeast(1) ?: 1

    // the monthly amount actually charged: the promotion amount while it runs
    private fun monthlyAmount(charge: RecurringChargeData?): BigDecimal =
        (if (charge?.isPromotionActive == true) charge.promotionAmount else charge?.regularAmount) ?: BigDecimal.ZERO

    /** The price over the commitment; a prepaid line has no commitment and counts one month. */
    fun calculatePrice(charge: RecurringChargeData?, months: Int, postpaid: Boolean): BigDecimal =
        monthlyAmount(charge).multiply(BigDecimal(if (postpaid) months else 1))

    /** The VAT (20 %) in that price. */
    fun calculateTax(charge: RecurringChargeData?, months: Int, postpaid: Boolean): BigDecimal {
        val price = calculatePrice(charge, months, postpaid)
        return price.subtract(price.divide(BigDecimal("1.2"), 2, RoundingMode.HALF_UP))
    }

    /** What a running promotion saves over the commitment. */
    fun calculateDiscount(charge: RecurringChargeData?, months: Int, postpaid: Boolean): BigDecimal {
        if (charge?.isPromotionActive != true) return BigDecimal.ZERO
        val saved = (charge.regularAmount ?: BigDecimal.ZERO).subtract(charge.promotionAmount ?: BigDecimal.ZERO)
        return saved.multiply(BigDecimal(if (postpaid) months else 1))
    }

    /** The value of an item over its commitment; business customers see net prices. */
    fun getPrice(charge: RecurringChargeData?, months: Int, business: Boolean): BigDecimal {
        val price = calculatePrice(charge, months, true)
        return if (business) price.divide(BigDecimal("1.2"), 2, RoundingMode.HALF_UP) else price
    }

    /** Months from now until a commitment end; at least 1, also without an end. */
    fun getCommitmentEndDate(commitmentEnd: DateTime?): Int =
        commitmentEnd?.let { maxOf(1, Months.monthsBetween(LocalDate.now(), it.toLocalDate()).months) } ?: 1

    /** A GA4 item for an option with a commitment end date. */
    fun buildItem(id: String, name: String, category: String, charge: RecurringChargeData?, commitmentEnd: String?, postpaid: Boolean): Bundle =
        item(id, name, category, calculatePrice(charge, parseCommitmentEnd(commitmentEnd), postpaid))

    /** A GA4 item for an option with a commitment period. */
    fun createItem(id: String?, name: String?, category: String, charge: RecurringChargeData?, commitmentPeriod: String?, business: Boolean): Bundle =
        item(id.orEmpty(), name.orEmpty(), category, getPrice(charge, commitmentMonths(commitmentPeriod), business))

    private fun item(id: String, name: String, category: String, price: BigDecimal): Bundle = Bundle().apply {
        putString(FirebaseAnalytics.Param.ITEM_ID, id)
        putString("item_name", name)
        putString("item_category", category)
        putDouble("price", price.toDouble())
        putLong("quantity", 1L)
    }

    /** Same as [logEvent], with the parameters first. */
    fun logEvent(parameters: Array<AnalyticsStringParameter>, eventName: String) =
        logEvent(eventName, parameters.toList())

    /**
     * Item id of the content about to be clicked; sent with the next trackContentClick.
     */
    var itemId: String? = null
        private set

    fun setItemId(id: String?) {
        itemId = id
    }

    fun trackContentClick(contentType: String) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType)
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId)
        service.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
    }

    /**
     * A page key is sent as a screen view whose screen name is the key.
     */
    fun trackView(page: String) {
        screenName = page
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, page)
        service.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }

    fun trackView(screen: ScreenTrackingModel) {
        screenName = screen.screenName
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screen.screenName)
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screen.screenClass)
        service.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }

    /**
     * The page's default parameters go with every later event; unset fields are cleared (null).
     */
    fun trackView(defaultParameters: DefaultAnalyticsParams) {
        val bundle = Bundle()
        bundle.putString("content_category", defaultParameters.contentCategory?.value)
        bundle.putString("page_category", defaultParameters.pageCategory?.value)
        bundle.putString("page_product_category", defaultParameters.pageProductCategory?.value)
        bundle.putString("page_product_subcategory", defaultParameters.pageProductSubcategory?.value)
        bundle.putString("page_type", defaultParameters.pageType?.value)
        bundle.putString("product_card_name", defaultParameters.productCardName?.value)
        bundle.putString("service_application", defaultParameters.serviceApplication)
        bundle.putString("product_association", defaultParameters.productAssociation?.toString())
        bundle.putString("comparison_tool", defaultParameters.comparisonTool)
        service.setDefaultEventParameters(bundle)
    }

    /**
     * The splash screen counts as a screen view of its own.
     */
    fun trackSplashScreen() = trackView("splash_screen")

    /**
     * A login attempt: what started it, how the user authenticated and how it ended.
     */
    fun trackLogin(trigger: String, authenticationType: String, loginResult: at.galvevio.android.meina1.app.LoginResult) =
        trackEvent("login", listOf(
            AnalyticsStringParameter("trigger", trigger),
            AnalyticsStringParameter("method", authenticationType),
            AnalyticsStringParameter("result", loginResult.loginResultType?.name ?: ""),
        ))

    /**
     * An option the user chose in a dialog, named with the dialog's title.
     */
    fun sendDialogOptionSelected(dialogTitle: String?, option: String?) =
        trackEvent("dialog_option_selected", listOf(
            AnalyticsStringParameter("dialog_title", dialogTitle ?: ""),
            AnalyticsStringParameter("option_name", option ?: ""),
        ))

    /**
     * A screen view of the activity, sent with the screen viewed before it as referrer.
     */
    fun sendPageViewedWithReferrer(activity: android.app.Activity) {
        val bundle = Bundle()
        bundle.putString("referrer", screenName)
        trackView(activity.javaClass.simpleName)
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        service.logEvent("page_viewed", bundle)
    }

    /**
     * The user left the activity by an interaction of their own (Back).
     */
    fun sendUserInteraction(activity: android.app.Activity) =
        trackFirebaseEvent("user_interaction", activity.javaClass.simpleName, "back")

    /**
     * A help form (help and support page) opened, with the element that opened it and the type of
     * the product the user had selected.
     */
    /**
     * The detail page of one free unit was opened from the free units list.
     */
    fun trackFreeUnitDetailOpened(subscriber: Subscriber, category: String, id: String) =
        trackEvent("freeunit_detail", listOf(
            AnalyticsStringParameter("product_type", subscriber.subscriberType().toString()),
            AnalyticsStringParameter("category", category),
            AnalyticsStringParameter("freeunit_id", id),
        ))

    fun trackFormular(label: String, productType: String) =
        trackEvent("formular", listOf(
            AnalyticsStringParameter("label", label),
            AnalyticsStringParameter("product_type", productType),
        ))

    /**
     * Turns analytics collection on or off, as the privacy consent says.
     */
    fun setEnabled(enabled: Boolean) = service.setAnalyticsCollectionEnabled(enabled)

    /**
     * A tap or a shown hint on the current screen; label names it when there is one.
     */
    fun track(label: String? = null) = trackEvent("select_content", label)

    /**
     * A group of the swipe overlay was shown: its 1-based number and the short facts of its cards.
     */
    fun trackSwipeScreen(groupNumber: String, shortFacts: String?) =
        logEvent(
            "swipe_screen",
            listOf(AnalyticsStringParameter("group", groupNumber), AnalyticsStringParameter("short_facts", shortFacts ?: ""))
        )

    /**
     * The swipe overlay started ordering the chosen options.
     */
    fun trackSwipeSaving() = trackEvent("swipe_saving")

    /**
     * One chosen option was ordered; label is the tracking id of its group.
     */
    fun trackSwipeOptionResult(label: String?, optionName: String?) =
        logEvent(
            "swipe_option_successful",
            listOf(AnalyticsStringParameter("label", label ?: ""), AnalyticsStringParameter("option_name", optionName ?: ""))
        )

    /**
     * Ordering one chosen option failed.
     */
    fun trackSwipeOptionFailed() = trackEvent("swipe_option_failed")

    /**
     * A setting was changed on a settings screen: its label and the chosen value.
     */
    fun saveState(label: String, value: String?) =
        logEvent(
            "save_state",
            listOf(AnalyticsStringParameter("option_name", label), AnalyticsStringParameter("option", value ?: ""))
        )

    /**
     * The customer password (KKW) screen was shown, coming from previousScreen.
     */
    fun sendProductImpressionForKkwAuthenticationScreen(previousScreen: String?) =
        logEvent("kkw_authentication_impression", listOfNotNull(previousScreen?.let { AnalyticsStringParameter("previous_screen", it) }))

    /**
     * The customer password (KKW) was accepted.
     */
    fun sendAuthenticationSuccessKkw(previousScreen: String?) =
        logEvent("kkw_authentication_success", listOfNotNull(previousScreen?.let { AnalyticsStringParameter("previous_screen", it) }))

    /**
     * A customer password check failed; the event carries the middleware's code and message.
     */
    fun vasBlockedSms(error: at.galvevio.android.meina1.mwc.core.exception.MiddlewareException) =
        logEvent(
            "kkw_authentication_error",
            listOf(
                AnalyticsStringParameter("error_code", error.errorCode.toString()),
                AnalyticsStringParameter("error_message", error.errorMessage ?: "")
            )
        )

    /**
     * Name of the screen last tracked as viewed; events from clicks name the screen they came from.
     */
    var screenName: String? = null
        private set

    /**
     * Sends a Firebase event naming the screen it came from and the kind of action.
     */
    fun trackFirebaseEvent(eventName: String, screenName: String?, action: String) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        bundle.putString("action", action)
        service.logEvent(eventName, bundle)
    }

    /**
     * Reports an error the user was shown but that did not end the app; null is reported too.
     */
    fun logNoncriticalError(error: Throwable?) {
        val bundle = Bundle()
        bundle.putString("error_type", error?.javaClass?.simpleName)
        bundle.putString("error_message", error?.message)
        service.logEvent("noncritical_error", bundle)
    }

    /**
     * A link the user chose to open (or not) from a dialog; sent with the screen it came from.
     */
    fun trackAdobeEvent(link: String) = logOnScreen("open_link", "link", link)

    fun trackErrorReportSent(reportText: String) = logOnScreen("error_report_sent", "report_text", reportText)

    /**
     * An error screen was shown for a middleware error; the id is its request UID or error code.
     */
    fun trackErrorScreenForMiddleLayerError(requestId: String) = logOnScreen("error_screen", "request_uid", requestId)

    /** Sends the event with one parameter and the screen it came from. */
    private fun logOnScreen(eventName: String, key: String, value: String) {
        val bundle = Bundle()
        bundle.putString(key, value)
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        service.logEvent(eventName, bundle)
    }

    /**
     * Kind of form a form_start event reports; value is the tracked form name.
     */
    enum class AnalyticsFormType(val value: String) {
        COMMITMENT_LOCK("commitment_lock")
    }

    companion object {
        /**
         * For callers holding the helper of a screen; sends the event through that helper.
         */
        @JvmStatic
        fun trackEvent(analytics: AnalyticsHelper, eventName: String) {
            analytics.trackEvent(eventName)
        }
    }
}
