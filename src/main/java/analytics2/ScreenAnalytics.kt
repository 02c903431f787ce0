package analytics2

import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.providers.common.model.CardsForScreenPosition

/*
 * Events the tariff, invoice, credit, free-units and OTT screens send through their AnalyticsHelper.
 * Each goes out as a GA4 event; the label set with setLabelParams travels with the click and display
 * events.
 */

/** The screen the following events belong to. */
fun AnalyticsHelper.setScreen(screen: ScreenTrackingModel) = trackView(screen)

/** The default parameters sent with every following event. */
fun AnalyticsHelper.setDefaultParameters(defaultParameters: DefaultAnalyticsParams) = trackView(defaultParameters)

/** The label of the element the next event is about. */
fun AnalyticsHelper.labelData(label: String?) = setLabelParams(label)

fun AnalyticsHelper.logClick() = trackEvent("click", label)

fun AnalyticsHelper.logDisplay() = trackEvent("display", label)

fun AnalyticsHelper.logErrorTracking(page: String?) = trackEvent("error_tracking", page)

fun AnalyticsHelper.logProductClick(productType: String?) = trackEvent("product_click", productType)

fun AnalyticsHelper.logRespiteDisplay() = trackEvent("display", "respite")

/** The notification-permission dialog was shown. */
fun AnalyticsHelper.logPopUp() = trackEvent("pop_up", "notification_permission")

/** The user chose to open the notification settings from that dialog. */
fun AnalyticsHelper.logPopUpReaction() = trackEvent("pop_up_reaction", "notification_permission")

fun AnalyticsHelper.logNotificationsActivated() = trackEvent("notifications_activated", label)

/** A click on an element that has no event of its own; the label names it. */
fun AnalyticsHelper.trackAction(label: String?) = trackEvent("click", label)

fun AnalyticsHelper.track(label: String?) = trackAction(label)

fun AnalyticsHelper.reportClickKotlin(label: String?) = trackAction(label)

/** One event per name, e.g. the page views of a screen. */
fun AnalyticsHelper.sendTealiumTrackEvent(eventNames: Array<String>) = eventNames.forEach { trackEvent(it) }

/** The elements clicked, each sent as a click with its name as label. */
fun AnalyticsHelper.trackElement(elements: Array<String>) = elements.forEach { trackEvent("click", it) }

fun AnalyticsHelper.trackEvent(eventName: String, vararg parameters: AnalyticsStringParameter) =
    logEvent(eventName, parameters.toList())

/** An event about one invoice month, e.g. a click on its bar. */
fun AnalyticsHelper.trackEvent(eventName: String, month: Int, year: Int) = logEvent(
    eventName,
    listOf(AnalyticsStringParameter("month", month.toString()), AnalyticsStringParameter("year", year.toString()))
)

fun AnalyticsHelper.trackGA4Event(eventName: String, parameters: List<AnalyticsStringParameter>) =
    logEvent(eventName, parameters)

fun AnalyticsHelper.trackServiceClueDismissed(cardId: String, position: CardsForScreenPosition?) = logEvent(
    "service_clue_dismissed",
    listOfNotNull(
        AnalyticsStringParameter("card_id", cardId),
        position?.let { AnalyticsStringParameter("position", it.name) }
    )
)

fun AnalyticsHelper.trackCreditAdded(amount: String?) = trackEvent("credit_added", amount)

fun AnalyticsHelper.trackError(exception: MiddlewareException) = logNoncriticalError(exception)

/** A service call failed for the given number. */
fun AnalyticsHelper.onWebserviceCallError(number: String?) = trackEvent("webservice_call_error", number)

fun AnalyticsHelper.sendOttCancelEvent() = trackEvent("cancel_product", "ott")

fun AnalyticsHelper.sendEidCancelEvent() = trackEvent("cancel_product", "eid")

fun AnalyticsHelper.dismissOttCancelEvent() = trackEvent("cancel_product_dismissed", "ott")

fun AnalyticsHelper.dismissEidCancelEvent() = trackEvent("cancel_product_dismissed", "eid")

fun AnalyticsHelper.sendOttSuccessPage() = trackView("ott_cancellation_success")

fun AnalyticsHelper.sendEidSuccessPage() = trackView("eid_cancellation_success")

fun AnalyticsHelper.sendOttCancelErrorEvent(errorCode: Int) =
    logEvent("cancel_product_error", listOf(AnalyticsStringParameter("product", "ott"), AnalyticsStringParameter("error_code", errorCode.toString())))

fun AnalyticsHelper.sendEidCancelErrorEvent(errorCode: Int) =
    logEvent("cancel_product_error", listOf(AnalyticsStringParameter("product", "eid"), AnalyticsStringParameter("error_code", errorCode.toString())))

fun AnalyticsHelper.sendEventTrackForCancelSuccess(eventName: String, parameters: List<AnalyticsStringParameter>) =
    logEvent(eventName, parameters)

/** The service line was dialled from the damage-case page; fromList tells whether from its list row. */
fun AnalyticsHelper.sendEidDamageCaseCall(fromList: Boolean) =
    trackEvent("eid_damage_case_call", if (fromList) "list" else "button")

fun AnalyticsHelper.sendEidDamageCaseWebview(label: String?) = trackEvent("eid_damage_case_portal", label)

/** A click with up to three extra values; null values are left out. */
fun AnalyticsHelper.trackClick(label: String, value1: String?, value2: String?, value3: String?) = logEvent(
    "click",
    listOfNotNull(
        AnalyticsStringParameter("label", label),
        value1?.let { AnalyticsStringParameter("value1", it) },
        value2?.let { AnalyticsStringParameter("value2", it) },
        value3?.let { AnalyticsStringParameter("value3", it) }
    )
)

fun AnalyticsHelper.triggerEvent(eventName: String, parameters: List<AnalyticsStringParameter>) = logEvent(eventName, parameters)

fun AnalyticsHelper.trackBonTopUpClicked(label: String?) = trackEvent("CREDIT_VOUCHER__CLICK__BON_TOP_UP", label)

fun AnalyticsHelper.trackComfortTopUpClicked(label: String?) = trackEvent("CREDIT_VOUCHER__CLICK__COMFORT_TOP_UP", label)

fun AnalyticsHelper.trackVoucherCanceled() = trackEvent("CREDIT_VOUCHER_DIALOG__CLICK__CANCEL", label)

/** The state a screen was shown in (e.g. the free units' worst colour) for the given subscriber. */
fun AnalyticsHelper.trackState(trackingId: String?, state: String?) = logEvent(
    "screen_state",
    listOfNotNull(trackingId?.let { AnalyticsStringParameter("subscriber", it) }, state?.let { AnalyticsStringParameter("state", it) })
)
