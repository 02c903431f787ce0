/*
 * Mutable holder for the display values of one active option. Every field has a default, so an
 * instance can be created empty and filled one field at a time.
 */
package at.galvevio.android.meina1.providers.mobile.model.my.options

import at.galvevio.android.meina1.mwc.service.OptionFactsData
import at.galvevio.android.meina1.mwc.service.common.RecurringChargeData
import at.galvevio.android.meina1.providers.mobile.model.ServiceModel

open class ActiveOptionViewModel : ServiceModel() {
    var optionId: String = ""
    var name: String = ""
    var description: String = ""
    var boundUntil: String = ""
    var serviceEnd: String = ""
    var currentDiscounts: String = ""
    var isPending: Boolean = false
    /**
     * Nullable, unlike the String fields, which default to empty text rather than null.
     */
    var recurringCharge: RecurringChargeData? = null
    var facts: OptionFactsData? = null
    var isCancelable: Boolean = false
    /**
     * Defaults to null and is independent of isCancelable; nothing here ties the two together.
     */
    var nonCancelableDisplayMessage: String? = null
    var isRingBackTone: Boolean = false
    var isDeezerMusic: Boolean = false
    var isDnsProtection: Boolean = false
    var orderId: Int = 0
    var isIndexed: Boolean = false
}
