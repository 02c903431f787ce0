package at.galvevio.android.meina1.mwc.service.rsp

import at.galvevio.android.meina1.mwc.core.ServiceData

/**
 * A survey: its id and its questions.
 */
class RspSurveyData : ServiceData() {
    var id: String? = null
    var questions: List<RspQuestionData>? = null
    var timestamp: String? = null
}
