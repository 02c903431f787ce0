/*
 * Holds the display data for one prepaid contract: credit, tariff, associated person, free units,
 * options and call waiting. Every field is a nullable var that starts as null and is set after
 * construction.
 */
package at.galvevio.android.meina1.providers.mobile.model

import at.galvevio.android.meina1.mwc.service.PrepaidMyOptionData
import at.galvevio.android.meina1.providers.common.model.freeunit.FreeUnitModel

import java.math.BigDecimal

import org.joda.time.DateTime

class PrepaidProductModel : ServiceModel() {

    var creditAmount: BigDecimal? = null
    var creditDateFormatted: String? = null
    var tariffName: String? = null
    var associatedName: String? = null
    var associatedLegalAgeStartDate: DateTime? = null
    var freeUnits: Collection<FreeUnitModel>? = null
    /**
     * Holds the prepaid option data directly, whereas the mobile model wraps its options in
     * ActiveOptionsViewModel.
     */
    var myOptions: List<PrepaidMyOptionData>? = null
    var callWaitEnabled: Boolean? = null
}
