// Stand-in for the AppDynamics EUM agent's web view instrumentation callbacks (the agent is not served here).
// The agent would ready a web view for its page reports and report each finished page to its collector; no
// agent runs, so each call is written to the agent's log (android.util.Log, tag AppDynamics) and the web view
// goes on as usual.
package webview

import android.util.Log
import android.webkit.WebView

object WebViewHooks {
    @JvmStatic
    fun prepare(webView: WebView?) {
        Log.v("AppDynamics", "WebView prepared: $webView")
    }
}

fun handlePageFinished(view: WebView?) {
    Log.v("AppDynamics", "WebView page finished: ${view?.url}")
}
