/*
 * Promotion period and amount, with a check of whether the promotion is active now.
 */
package at.galvevio.android.meina1.providers.common.model

import at.galvevio.android.meina1.mwc.core.ServiceData
import java.math.BigDecimal
import java.util.Date
import org.joda.time.DateTime

class Promotion: ServiceData() {
    var promotionStart : Date? = null
    var promotionEnd : Date? = null

    var promotionAmount:BigDecimal? = null

    fun isActive():Boolean{
        val endDate = DateTime(promotionEnd)
        val nowDate = DateTime.now()

        // With an end set, it is active until now passes that end, and start is ignored; with no
        // end, it is active only if start is set.
        return (promotionEnd != null && !nowDate.isAfter(endDate)) ||
                (promotionEnd == null && promotionStart != null)
    }
}
