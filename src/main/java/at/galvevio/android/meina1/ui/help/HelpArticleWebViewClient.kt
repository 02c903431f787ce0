/*
 * Handles link clicks and page completion for the WebView of HelpArticleActivity. Every clicked
 * URL is first tracked as an "article_link_click" event and is then taken over by the app, so the
 * WebView never loads it itself. URLs containing one resource string are dropped, URLs containing
 * a second one go to an ACTION_VIEW intent, and all others open a browser dialog from a coroutine.
 * When a page finishes, prepareView runs on the WebView and show2 on the activity's
 * articleWebView.
 */
package at.galvevio.android.meina1.ui.help

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.util.show2
import kotlinx.coroutines.launch
import logging.ErrorLogger
import views.prepareView

class HelpArticleWebViewClient(private val activity: HelpArticleActivity) : WebViewClient() {

    /**
     * Every branch returns true, so the WebView never navigates away from the article on a click.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        activity.analyticsTracker.trackEvent("article_link_click", url)
        // This check runs first, so a URL containing both resource strings is ignored rather than
        // launched.
        if (url.contains(activity.getString(R.string.help_topic_id_wildshit))) {
            return true
        } else if (url.contains(activity.getString(R.string.comCallStart_ReplaceShitWildLol))) {
            // Any Throwable from startActivity, such as no app handling the URI, is printed and
            // logged; the link still counts as handled.
            try {
                val i = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                activity.startActivity(i)
            } catch (ex: Throwable) {
                ex.printStackTrace()
                ErrorLogger.d(ex)
            }
            return true
        } else {
            // handleUrl suspends, so it runs in the activity's lifecycleScope, and that scope
            // cancels it when the activity is destroyed.
            activity.lifecycleScope.launch {
                handleUrl(activity, url)
            }
            return true
        }
    }

    override fun onPageFinished(view: WebView, url: String) {
        view.prepareView()
        super.onPageFinished(view, url)
        activity.binding.articleWebView.show2()
    }
}

/**
 * Any other link of an article is offered to open in the browser.
 */
internal suspend fun handleUrl(activity: HelpArticleActivity, url: String) {
    activity.urlController.createOpenBrowserDialog(activity, url).show()
}
