package at.galvevio.android.meina1.ui.options

import app.subscription.SubscriberContext
import fixed.FixedSubscriber
import at.galvevio.android.meina1.mwc.service.common.DurationUnit
import at.galvevio.android.meina1.mwc.service.common.PeriodUnit
import at.galvevio.android.meina1.util.MeinA1RemoteConfig

/*
 * What the option screens ask of the subscription context: the current fixed product's parts.
 */

/** The current fixed product brings its internet over a SIM (mobile) rather than a fixed line. */
fun SubscriberContext.isSimOnly(): Boolean =
    (getCurrentSubscriber() as? FixedSubscriber)?.let { it.hasMobile && !it.internetfixed } == true

/** The current fixed product includes TV. */
fun SubscriberContext.isTvCustomer(): Boolean =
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
