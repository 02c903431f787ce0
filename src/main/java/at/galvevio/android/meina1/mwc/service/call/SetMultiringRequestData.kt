/*
 * The request form of MultiringData's ring mode, timer, device slots and additional numbers.
 */
package at.galvevio.android.meina1.mwc.service.call

import at.galvevio.android.meina1.mwc.core.ServiceData

open class SetMultiringRequestData : ServiceData() {

    var ringMode: MultiringRingMode? = null
    var sip: SetMultiringDeviceData? = null
    var timerRing: Int? = null
    var xtraCard1: SetMultiringDeviceData? = null
    var xtraCard2: SetMultiringDeviceData? = null
    /**
     * Unlike the other device slots, this one is never null. It starts as an empty device entry.
     */
    var mainCard: SetMultiringDeviceData = SetMultiringDeviceData()

    var additionalCallNumbers: MutableList<SetMultiringAdditionalDeviceData> = ArrayList()
}
