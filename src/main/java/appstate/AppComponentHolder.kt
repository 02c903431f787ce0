package appstate

/**
 * The app's message-center counter, kept on the application: the number of unread messages of the
 * last count (null until a count came back). A new holder stands for "nothing counted yet".
 */
class AppComponentHolder {
    var unread: Int? = null
}
