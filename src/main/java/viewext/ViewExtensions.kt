package viewext

import android.view.View
import android.webkit.WebView
import app.ui.click.ViewClickBinder
import clicks.onClick

/**
 * Sets a click listener that runs the given action with the clicked view, as clicks.onClick does.
 */
fun View.bindClick(action: (View) -> Unit) = onClick(action)

/**
 * Readies a web view before its content loads: the monitoring agent's ViewClickBinder.setupWebView.
 */
fun WebView.bindWebView() = ViewClickBinder.setupWebView(this)
