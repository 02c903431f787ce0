package at.galvevio.android.meina1.mwc.service.common

/**
 * The one-off charge of a SIM card.
 */
open class SimChargeData : ChargeData() {
    var name: String? = null
    val recurringCharge: RecurringChargeData? = null
}
