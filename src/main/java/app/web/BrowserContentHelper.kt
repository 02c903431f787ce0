package app.web

import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import at.galvevio.android.meina1.ui.messagecenter.MessagecenterWebviewClient

/**
 * Prepares a web view that shows message-centre HTML: scripts on, and the message-centre client,
 * which routes the message's links and interaction calls, attached to the showing activity.
 */
object BrowserContentHelper {
    @JvmStatic
    fun prepareWebView(webView: WebView) {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        val client = MessagecenterWebviewClient()
        client.context = webView.context as? FragmentActivity
        webView.webViewClient = client
    }
}
