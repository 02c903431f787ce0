package msgcenter

/**
 * The message centre's count as last loaded, kept by the application for the badges; a fresh
 * holder (after a login, or when loading failed) knows of no unread message.
 */
class AppComponentHolder {
    var unread: Int? = null
}
