package at.galvevio.android.meina1.mwc.service.msgc

import java.io.Serializable

/**
 * A warning the message centre shows over the main page, with an optional link.
 */
class MessageCenterWarningData : Serializable {
    var uuid: String? = null
    var subject: String? = null
    var messageHtml: String? = null
    var linkText: String? = null
    var linkUrl: String? = null
}
