package at.galvevio.android.meina1.mwc.service.rsp

import at.galvevio.android.meina1.mwc.core.ServiceData

/**
 * Asks for the survey; timestamp ("dd.MM.yyyy HH:mm:ss") is the last check, when there was one.
 */
class RspRequestData : ServiceData() {
    var timestamp: String? = null
}
