/*
 * Mutable prepaid tariff display data built on ServiceModel; callers fill it by assignment after
 * construction, and every field starts null or false except productType.
 */
package at.galvevio.android.meina1.providers.mobile.model.bfree

import app.tariff.FactsModel
import at.galvevio.android.meina1.mwc.service.bfree.PrepaidProductType
import at.galvevio.android.meina1.mwc.service.common.RecurringChargeData
import at.galvevio.android.meina1.providers.mobile.model.ServiceModel
import java.math.BigDecimal

class BFreeTariffModel : ServiceModel() {
    var tariffName: String? = null
    var recurringCharge: RecurringChargeData? = null
    var creditAmount: BigDecimal? = null
    var creditAmountFormatted: String? = null
    var lowCreditWarning: Boolean = false
    var validityFormatted: String? = null
    var identificationRequired: Boolean? = null
    /**
     * Starts as VOICE rather than null, so the model reports a voice product unless it is
     * reassigned, even explicitly to null.
     */
    var productType: PrepaidProductType? = PrepaidProductType.VOICE
    var description: String? = null
    var factsModel: FactsModel? = null
}
