package at.galvevio.android.meina1.mwc.service.rsp

import at.galvevio.android.meina1.mwc.core.ServiceData

/**
 * A survey: its id, its questions and when to show it.
 */
class RspSurveyData : ServiceData() {
    var id: String? = null
    var questions: List<RspQuestionData>? = null
    var timestamp: String? = null
    // seconds the app waits before it shows the survey
    var timeout: Int = 0
}
