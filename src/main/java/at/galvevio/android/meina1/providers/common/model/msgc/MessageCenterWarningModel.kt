package at.galvevio.android.meina1.providers.common.model.msgc

/**
 * A warning of the message center as the app shows it: its text (HTML) and an optional link.
 */
class MessageCenterWarningModel {
    var uuid: String? = null
    var subject: String? = null
    var messageHtml: String? = null
    var linkText: String? = null
    var linkUrl: String? = null
}
