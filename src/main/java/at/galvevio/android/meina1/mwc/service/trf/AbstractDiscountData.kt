package at.galvevio.android.meina1.mwc.service.trf

import at.galvevio.android.meina1.mwc.service.common.RecurringChargeData
import java.math.BigDecimal

/**
 * A discount on a tariff: what it is, and by how much it lowers the charge.
 */
abstract class AbstractDiscountData {
    var description: String? = null
    var amount: BigDecimal? = null
    var name: String? = null
    val recurringCharge: RecurringChargeData? = null
}
