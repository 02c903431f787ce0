package at.galvevio.android.meina1.mwc.service.fxdprod

import at.galvevio.android.meina1.mwc.service.common.RecurringChargeData

/**
 * Open so it can be subclassed further; indexed stays false unless explicitly set.
 */
open class FixedProductChargeData : RecurringChargeData() {
    /**
     * Whether the recurring charge is indexed
     */
    var indexed: Boolean = false
}
