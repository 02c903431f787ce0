// Stand-in for the AppDynamics EUM agent's web view page hook (the agent is not served here): the same hook as
// webview.handlePageFinished, which writes the finished page to the agent's log.
package views

import android.webkit.WebView
import webview.handlePageFinished

fun WebView.prepareView() = handlePageFinished(this)
