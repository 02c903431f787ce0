package at.galvevio.android.meina1.mwc.service.rsp

import at.galvevio.android.meina1.mwc.core.ServiceData

/**
 * One survey question: a rating (single select) or a free text.
 */
class RspQuestionData : ServiceData() {
    var id: String? = null
    var type: RspQuestionType? = null
    var text: String? = null
    var isRequired: Boolean = false
}
