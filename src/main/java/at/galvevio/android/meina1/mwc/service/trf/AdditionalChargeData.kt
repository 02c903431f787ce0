package at.galvevio.android.meina1.mwc.service.trf

import at.galvevio.android.meina1.mwc.service.common.ChargeData

/**
 * A charge that comes with a tariff on top of its base fee, named.
 */
class AdditionalChargeData : ChargeData() {
    var name: String? = null
}
