/*
 * Mutable holder for one option that can be booked, with its charges, commitment, facts and the
 * options it drops. Each field defaults to empty, false or null.
 */
package at.galvevio.android.meina1.providers.mobile.model.my.options

import at.galvevio.android.meina1.mwc.service.OptionFactsData
import at.galvevio.android.meina1.mwc.service.common.RecurringChargeData
import at.galvevio.android.meina1.mwc.service.opt.DroppedOptionData
import at.galvevio.android.meina1.providers.mobile.model.ServiceModel

open class AvailableOptionViewModel : ServiceModel() {
    var optionId: String = ""
    var offerId: String = ""
    var name: String = ""
    var period: String = ""
    var description: String = ""

    var recurring: Boolean = false
    /**
     * Uses the same charge type as recurringCharge. isOneTimeCharge is a separate flag and is not
     * derived from whether this field is null.
     */
    var oneTimeCharge: RecurringChargeData? = null
    var isOneTimeCharge: Boolean = false

    var commitmentEnd: String = ""
    var durationUnit: String = ""
    var droppedOptions: List<DroppedOptionData> = emptyList()
    var recurringCharge: RecurringChargeData? = null
    var facts: OptionFactsData? = null
    var isDeezerMusic: Boolean = false
}
