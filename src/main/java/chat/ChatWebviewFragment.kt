package chat

import at.galvevio.android.meina1.ui.core.A1WebviewFragment

/**
 * The chat tab of the main page: the chat page in the app's web view. Like the other tab pages it
 * is a main page, so showing it clears the back stack.
 */
class ChatWebviewFragment : A1WebviewFragment() {
    init {
        isMainPage = true
    }
}
