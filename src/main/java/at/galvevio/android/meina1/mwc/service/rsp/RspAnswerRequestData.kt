package at.galvevio.android.meina1.mwc.service.rsp

import at.galvevio.android.meina1.mwc.core.ServiceData

/**
 * The answers to a survey, sent with RSP-ANSWER-SURVEY.
 */
class RspAnswerRequestData : ServiceData() {
    var id: String? = null
    var answers: List<RspAnswerData>? = null
}
