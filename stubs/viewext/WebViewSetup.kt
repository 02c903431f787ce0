// Stand-in for the AppDynamics EUM agent's web view callback under the name this package's callers use (the agent is
// not served here): it hands the web view on to the agent's hook, tracking.ViewClickBinder.setupWebView, which
// readies nothing.
package viewext

import android.webkit.WebView
import tracking.ViewClickBinder

fun WebView.bindWebView() = ViewClickBinder.setupWebView(this)
