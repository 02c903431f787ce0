package at.galvevio.android.meina1.mwc.service.rsp

import at.galvevio.android.meina1.mwc.core.ServiceData

/**
 * The answer to one question, by the question's id.
 */
class RspAnswerData : ServiceData() {
    var id: String? = null
    var value: String? = null
}
