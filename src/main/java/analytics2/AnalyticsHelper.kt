package analytics2

import android.content.Context
import android.os.Bundle
import androidx.annotation.StringRes
import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import at.galvevio.android.meina1.mwc.service.common.RecurringChargeData
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import org.joda.time.LocalDate
import org.joda.time.Months
import org.joda.time.format.DateTimeFormat

class AnalyticsHelper : KoinComponent {
    /**
     * Koin resolves this lazily on first access, so a missing definition fails only then.
     */
    private val service: FirebaseAnalytics by inject()
    val defaultValue: String = ""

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
        // BigDecimal(0) has scale 0. Its toString gives "0", and equals treats it as different
        // from 0.00.
        return BigDecimal(0)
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
    fun trackEvent(eventName: String, label: String?) =
        logEvent(eventName, listOfNotNull(label?.let { AnalyticsStringParameter("label", it) }))

    val context: Context by inject()

    /** The text of a string resource, for labels tracked by resource. */
    fun getString(@StringRes resId: Int): String = context.getString(resId)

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

    fun trackCustomEvent(eventName: String, parameters: List<AnalyticsStringParameter>) = logEvent(eventName, parameters)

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

    fun trackResult(success: Boolean?, productName: String?, price: String?, errorCode: Any?, step: String) =
        logEvent("result", params("success" to success, "product_name" to productName, "price" to price, "error_code" to errorCode, "step" to step))

    fun trackSwipeOptionFailed() = logEvent("swipe_option_failed", emptyList())

    fun trackSwipeOptionResult(label: String?, optionName: String?) =
        logEvent("swipe_option_result", params("label" to label, "option_name" to optionName))

    fun trackSwipeSaving() = logEvent("swipe_saving", emptyList())

    fun trackSwipeScreen(group: String?, facts: Any?) = logEvent("swipe_screen", params("group" to group, "facts" to facts))

    // GA4 e-commerce: an option or product as an item, with its price over the commitment.

    fun trackEcommerceEvent(
        eventName: String,
        parameters: List<AnalyticsStringParameter>,
        values: List<AnalyticsDoubleParameter>,
        items: AnalyticsListParameter
    ) = logEvent(eventName, parameters + values + items)

    fun logItemEvent(
        eventName: String,
        parameters: List<AnalyticsStringParameter>,
        values: List<AnalyticsDoubleParameter>,
        items: AnalyticsListParameter
    ) = trackEcommerceEvent(eventName, parameters, values, items)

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
    fun itemValue(charge: RecurringChargeData?, months: Int, business: Boolean): BigDecimal {
        val price = calculatePrice(charge, months, true)
        return if (business) price.divide(BigDecimal("1.2"), 2, RoundingMode.HALF_UP) else price
    }

    /** A GA4 item for an option with a commitment end date. */
    fun buildItem(id: String, name: String, category: String, charge: RecurringChargeData?, commitmentEnd: String?, postpaid: Boolean): Bundle =
        item(id, name, category, calculatePrice(charge, parseCommitmentEnd(commitmentEnd), postpaid))

    /** A GA4 item for an option with a commitment period. */
    fun createItem(id: String?, name: String?, category: String, charge: RecurringChargeData?, commitmentPeriod: String?, business: Boolean): Bundle =
        item(id.orEmpty(), name.orEmpty(), category, itemValue(charge, commitmentMonths(commitmentPeriod), business))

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

    fun trackEvent(screen: ScreenTrackingModel) = trackView(screen)

    fun trackEvent(defaultParameters: DefaultAnalyticsParams) = trackView(defaultParameters)

    fun trackPage(page: String) = trackView(page)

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
        service.setDefaultEventParameters(bundle)
    }

    /**
     * The splash screen counts as a screen view of its own.
     */
    fun trackSplashScreen() = trackView("splash_screen")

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
    fun trackAdobeEvent(link: String) {
        val bundle = Bundle()
        bundle.putString("link", link)
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        service.logEvent("open_link", bundle)
    }

    fun trackErrorReportSent(reportText: String) {
        val bundle = Bundle()
        bundle.putString("report_text", reportText)
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        service.logEvent("error_report_sent", bundle)
    }

    /**
     * An error screen was shown for a middleware error; the id is its request UID or error code.
     */
    fun trackErrorScreenForMiddleLayerError(requestId: String) {
        val bundle = Bundle()
        bundle.putString("request_uid", requestId)
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        service.logEvent("error_screen", bundle)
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
