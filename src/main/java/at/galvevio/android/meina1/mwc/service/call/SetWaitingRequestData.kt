package at.galvevio.android.meina1.mwc.service.call

import at.galvevio.android.meina1.mwc.core.ServiceData

/**
 * Turns call waiting on or off (CALLHLR-SET-WAIT).
 */
class SetWaitingRequestData : ServiceData() {
    var isEnable: Boolean = false
}
