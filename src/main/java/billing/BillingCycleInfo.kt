package billing

import java.io.Serializable
import java.util.Date

/**
 * The current billing cycle of a mobile line as shown: its date range, when usage was last
 * updated, and when the cycle ends.
 */
class BillingCycleInfo : Serializable {
    var cycle: String? = null
    var updateDate: String? = null
    var cycleEnd: Date? = null
}
