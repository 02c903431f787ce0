package at.galvevio.android.meina1.mwc.service.trf

import at.galvevio.android.meina1.mwc.service.common.ChargeData
import com.fasterxml.jackson.annotation.JsonIgnore
import java.math.BigDecimal

/**
 * A charge that comes with a tariff on top of its base fee, named.
 */
class AdditionalChargeData : ChargeData() {
    var name: String? = null
    var description: String? = null

    // the amount of the charge
    @get:JsonIgnore
    val charge: BigDecimal?
        get() = regularAmount
}
