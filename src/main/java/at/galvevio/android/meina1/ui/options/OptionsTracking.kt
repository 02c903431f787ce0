package at.galvevio.android.meina1.ui.options

import android.os.Bundle
import analytics2.AnalyticsDoubleParameter
import analytics2.AnalyticsHelper
import analytics2.AnalyticsListParameter
import analytics2.AnalyticsStringParameter
import app.subscription.SubscriptionManager2
import fixed.FixedSubscriber
import at.galvevio.android.meina1.mwc.service.common.DurationUnit
import at.galvevio.android.meina1.mwc.service.common.PeriodUnit
import at.galvevio.android.meina1.util.MeinA1RemoteConfig
import at.galvevio.android.meina1.mwc.core.subscriber.common.SubscriberType
import at.galvevio.android.meina1.mwc.service.common.RecurringChargeData
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/*
 * What the option screens ask of the subscription context and of the analytics helper: the
 * current product's type and segment, and the option order/cancel events with their GA4 values.
 */

/** The current product is a mobile postpaid contract. */
fun SubscriptionManager2.isPostpaid(): Boolean =
    getCurrentSubscriber().subscriberType() == SubscriberType.MOBILE_POSTPAID

/** The user is logged in with a contract (a customer, not a guest). */
fun SubscriptionManager2.isSubscriber(): Boolean = isLoggedIn()

/** The current product's type, as the option events report it. */
fun SubscriptionManager2.trackingType(): String = getCurrentProductType()

/** "business" or "private", as the cancel form events report it. */
val SubscriptionManager2.customerSegment: String
    get() = if (isCurrentBusiness()) "business" else "private"

/** The name the user gave the current product, else its number or id. */
fun SubscriptionManager2.currentAlias(): String? =
    getCurrentSubscriber().let { it.customName ?: it.identifier }

/** Option action (view, order, cancel) for the given product type and option. */
fun AnalyticsHelper.trackAction(trackingType: String?, optionName: String?) =
    logEvent("option_action", listOf(
        AnalyticsStringParameter("product_type", trackingType ?: ""),
        AnalyticsStringParameter("product_name", optionName ?: "")
    ))

/** A failed option order for the given product type. */
fun AnalyticsHelper.trackFailure(trackingType: String?) =
    logEvent("option_failure", listOf(AnalyticsStringParameter("product_type", trackingType ?: "")))

/** The result of an option form: success flag, option, price, error code and result name. */
fun AnalyticsHelper.trackResult(success: Boolean?, optionName: String?, price: String?, errorCode: Any?, result: String) =
    logEvent("option_result", listOfNotNull(
        AnalyticsStringParameter("result", result),
        success?.let { AnalyticsStringParameter("success", it.toString()) },
        optionName?.let { AnalyticsStringParameter("product_name", it) },
        price?.let { AnalyticsStringParameter("price", it) },
        errorCode?.let { AnalyticsStringParameter("error_code", it.toString()) }
    ))

/** An e-commerce event (begin_checkout, purchase) with its currency, amounts and items. */
fun AnalyticsHelper.trackEcommerceEvent(
    eventName: String,
    strings: List<AnalyticsStringParameter>,
    amounts: List<AnalyticsDoubleParameter>,
    items: AnalyticsListParameter
) = logEvent(eventName, strings + amounts + items)

/**
 * The months from now to the commitment end ("yyyy-MM-dd"); at least one, and one for no or an
 * unreadable date.
 */
fun AnalyticsHelper.parseCommitmentEnd(commitmentEnd: String?): Int {
    if (commitmentEnd.isNullOrEmpty()) return 1
    val end = try {
        SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(commitmentEnd)
    } catch (e: java.text.ParseException) {
        null
    } ?: return 1
    val now = Calendar.getInstance()
    val until = Calendar.getInstance().apply { time = end }
    val months = (until.get(Calendar.YEAR) - now.get(Calendar.YEAR)) * 12 +
            until.get(Calendar.MONTH) - now.get(Calendar.MONTH)
    return maxOf(months, 1)
}

/** Gross price of a charge over the commitment (prepaid options run one period). */
fun AnalyticsHelper.calculatePrice(charge: RecurringChargeData?, months: Int, isPostpaid: Boolean): BigDecimal {
    val amount = charge?.promotionAmount ?: charge?.regularAmount ?: BigDecimal.ZERO
    return amount.multiply(BigDecimal(if (isPostpaid) months else 1))
}

/** The 20 % VAT contained in calculatePrice. */
fun AnalyticsHelper.calculateTax(charge: RecurringChargeData?, months: Int, isPostpaid: Boolean): BigDecimal {
    val gross = calculatePrice(charge, months, isPostpaid)
    return gross.subtract(gross.divide(BigDecimal("1.2"), 2, RoundingMode.HALF_UP))
}

/** What the promotion saves against the regular amount over the same periods. */
fun AnalyticsHelper.calculateDiscount(charge: RecurringChargeData?, months: Int, isPostpaid: Boolean): BigDecimal {
    val regular = charge?.regularAmount ?: return BigDecimal.ZERO
    val promotion = charge.promotionAmount ?: return BigDecimal.ZERO
    return regular.subtract(promotion).multiply(BigDecimal(if (isPostpaid) months else 1))
}

/** The GA4 item of an option. */
fun AnalyticsHelper.buildItem(
    itemId: String,
    itemName: String,
    affiliation: String,
    charge: RecurringChargeData?,
    commitmentEnd: String?,
    isPostpaid: Boolean
): Bundle = Bundle().apply {
    putString("item_id", itemId)
    putString("item_name", itemName)
    putString("affiliation", affiliation)
    putString("item_category", "add-on")
    putDouble("price", calculatePrice(charge, parseCommitmentEnd(commitmentEnd), isPostpaid).toDouble())
}

/** An option's details were opened. */
fun AnalyticsHelper.trackOptionDetails(alias: String?, optionName: String?) =
    logEvent("option_details", listOf(
        AnalyticsStringParameter("product_alias", alias ?: ""),
        AnalyticsStringParameter("product_name", optionName ?: "")
    ))

/** A navigation entry of the options screen was chosen. */
fun AnalyticsHelper.trackNavigation(title: String?, alias: String?) =
    logEvent("options_navigation", listOf(
        AnalyticsStringParameter("label", title ?: ""),
        AnalyticsStringParameter("product_alias", alias ?: "")
    ))

/** A button of an option screen, by its label. */
fun AnalyticsHelper.trackActionClick(label: String?) = trackEvent("action_click", label)

/** The cancel form was left with the back button. */
fun AnalyticsHelper.trackBackButton(segment: String, optionName: String?) =
    trackCancelForm("form_back", segment, optionName)

/** The cancel request is being sent. */
fun AnalyticsHelper.trackFormStart(segment: String, optionName: String?) =
    trackCancelForm("form_start", segment, optionName)

/** The cancel request succeeded. */
fun AnalyticsHelper.trackFormSendSuccess(segment: String, optionName: String?) =
    trackCancelForm("form_send_success", segment, optionName)

/** The cancel request failed; whether the middleware gave no message, and its code. */
fun AnalyticsHelper.trackFormSendError(noMessage: Boolean, errorCode: Any?, segment: String) =
    logEvent("form_send_error", listOf(
        AnalyticsStringParameter("customer_segment", segment),
        AnalyticsStringParameter("error_message_empty", noMessage.toString()),
        AnalyticsStringParameter("error_code", errorCode?.toString() ?: "")
    ))

/** A step of the cancel form (click_send, success, result_error). */
fun AnalyticsHelper.trackForm(
    step: String,
    sent: Boolean = false,
    productName: String? = null,
    price: String? = null,
    errorCode: Any? = null
) = logEvent("form_$step", listOfNotNull(
    AnalyticsStringParameter("sent", sent.toString()),
    productName?.let { AnalyticsStringParameter("product_name", it) },
    price?.let { AnalyticsStringParameter("price", it) },
    errorCode?.let { AnalyticsStringParameter("error_code", it.toString()) }
))

private fun AnalyticsHelper.trackCancelForm(eventName: String, segment: String, optionName: String?) =
    logEvent(eventName, listOf(
        AnalyticsStringParameter("customer_segment", segment),
        AnalyticsStringParameter("product_name", optionName ?: "")
    ))

/** The current fixed product brings its internet over a SIM (mobile) rather than a fixed line. */
fun SubscriptionManager2.isSimOnly(): Boolean =
    (getCurrentSubscriber() as? FixedSubscriber)?.let { it.hasMobile && !it.internetfixed } == true

/** The current fixed product includes TV. */
fun SubscriptionManager2.isTvCustomer(): Boolean =
    (getCurrentSubscriber() as? FixedSubscriber)?.hasTv == true

/*
 * Remote-config values of the smartphone insurance order screen (the links of its consent rows
 * and the optional theft protection fee).
 */
val MeinA1RemoteConfig.smartPhoneInsuranceCommunicationUrl: String
    get() = getString("smartphone_insurance_communication_url")

val MeinA1RemoteConfig.smartPhoneInsuranceTermsConditionsUrl: String
    get() = getString("smartphone_insurance_terms_conditions_url")

val MeinA1RemoteConfig.smartPhoneInsuranceInformationUrl: String
    get() = getString("smartphone_insurance_information_url")

val MeinA1RemoteConfig.smartPhoneInsurancePrivacyUrl: String
    get() = getString("smartphone_insurance_privacy_url")

/** The monthly theft protection fee; -1 when none is configured, which hides the offer. */
val MeinA1RemoteConfig.smartPhoneInsuranceTheftProtectionFee: Double
    get() = getString("smartphone_insurance_theft_protection_fee").toDoubleOrNull() ?: -1.0

/** The period unit a commitment of this duration unit counts in; a setup charge has none. */
fun DurationUnit.toPeriodUnit(): PeriodUnit? = when (this) {
    DurationUnit.DAILY -> PeriodUnit.DAYS
    DurationUnit.MONTHLY -> PeriodUnit.MONTHS
    DurationUnit.YEARLY -> PeriodUnit.YEARS
    DurationUnit.SETUP -> null
}
