/*
 * Mutable prepaid tariff summary in which name, effective date and validity default to empty
 * strings, while the credit amounts and identification flag stay null until set.
 */
package at.galvevio.android.meina1.providers.mobile.model.bfree

import at.galvevio.android.meina1.providers.mobile.model.ServiceModel
import java.math.BigDecimal

class BFreeTariffSummaryModel : ServiceModel() {
    var tariffName : String = ""
    var creditAmount: BigDecimal? = null
    var creditAmountFormatted: String? = null
    var effectiveDateFormatted = ""
    var validityFormatted = ""
    var identificationRequired: Boolean? = null
}
