/*
 * Holds one multiring setup: ring mode, ring timer, a main card, two extra cards, a SIP device and
 * a list of additional call numbers. All fields except the constructor values are set after
 * construction, and status can only be changed inside this class.
 */
package at.galvevio.android.meina1.mwc.service.call

import at.galvevio.android.meina1.mwc.core.ServiceData

open class MultiringData(
        val type: BackendType = BackendType.MOIN,
        val readOnly: Boolean = false,
        var ringMode: MultiringRingMode?) : ServiceData() {

    var active: Boolean = false
    var allowInternationalCallNumber: Boolean = false
    var mainCard: MultiringDeviceData? = null
    var maxAdditionalCallNumbers: Int = 0
    var multiringOverruledByCallFwd: Boolean = false
    var sip: MultiringSipDeviceData? = null
    var status: String? = null
        private set
    var timerRing: Int? = null
    var xtraCard1: MultiringDeviceData? = null
    var xtraCard2: MultiringDeviceData? = null

    var additionalCallNumbers: List<MultiringAdditionalDeviceData> = ArrayList()

    // Multiring counts as on when flagged active or when the backend reports an ACTIVE status
    val multiringStatus: Boolean
        get() = active || status?.equals("ACTIVE", ignoreCase = true) ?: false

    /**
     * This is true if either flag is set, and false only when readOnly and
     * multiringOverruledByCallFwd are both false.
     */
    fun isLocked(): Boolean {
        return readOnly || multiringOverruledByCallFwd
    }
}
