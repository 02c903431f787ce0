package msgcenter

/**
 * One message of the message center as the app shows it, with its publication date already
 * formatted for display.
 */
class MessageCenterMessage {
    var uuid: String? = null
    var displaySubject: String? = null
    var subject: String? = null
    var message: String? = null
    var publishedDate: String? = null
}
