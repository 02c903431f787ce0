/*
 * Groups active options under an optional total; totalAmount is null until set, and options starts
 * empty.
 */
package at.galvevio.android.meina1.providers.mobile.model.my.options

import at.galvevio.android.meina1.providers.mobile.model.ServiceModel
import java.math.BigDecimal

open class ActiveOptionsViewModel : ServiceModel() {
    var totalAmount: BigDecimal? = null
    var options: List<ActiveOptionViewModel> = arrayListOf()
}
