/*
 * The request entry for one additional number. Every field starts as null, and all except
 * timerDuration are plain Java fields.
 */
package at.galvevio.android.meina1.mwc.service.call

import at.galvevio.android.meina1.mwc.core.ServiceData
import kotlin.jvm.JvmField

open class SetMultiringAdditionalDeviceData : ServiceData() {

    @JvmField
    var callNumber: String? = null

    @JvmField
    var orderId: Int? = null

    var timerDuration: Int? = null

    @JvmField
    var timerStart: Int? = null
}
