package at.galvevio.android.meina1.ui.messagecenter

import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.webkit.WebResourceResponse
import android.webkit.WebView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import app.helpers.LifecycleOwnerFinder
import at.galvevio.android.meina1.app.controller.CardActionController
import at.galvevio.android.meina1.mwc.service.cards.ActionTarget
import at.galvevio.android.meina1.providers.mobile.MobileProvider
import at.galvevio.android.meina1.ui.core.BrowserDialogHelper
import analytics2.AnalyticsHelper
import analytics2.AnalyticsStringParameter

import java.io.ByteArrayInputStream

import kotlinx.coroutines.launch

/**
 * Serves message content to the web view and handles link taps. Every dependency is Lazy, so each
 * one is resolved only when first used.
 */
public class MessagecenterWebviewClient(
    private val appContext: Lazy<Context>,
    private val secondaryLazy: Lazy<MobileProvider>,
    private val tertiaryLazy: Lazy<CardActionController>,
    private val tracker: Lazy<AnalyticsHelper>,
    private val quaternaryLazy: Lazy<BrowserDialogHelper>,
    private val lastUrl: String?,
    private val context: FragmentActivity?,
    private val currentUrl: String?,
) {

    // Serves the requested page from the snippet service.
    public suspend fun interceptRequest(uri: Uri): WebResourceResponse {
        var alias: WebResourceResponse
        val snippet: String = this.secondaryLazy.value.snippetLazy.value.getSnippet(uri.toString())
        // The MIME type comes from the content resolver for the uri. The body is the snippet
        // encoded as UTF-8, which matches the declared "UTF-8" encoding.
        alias = WebResourceResponse(this.appContext.value.contentResolver.getType(uri), "UTF-8", ByteArrayInputStream(snippet.toByteArray(Charsets.UTF_8)))
        return alias
    }

    private suspend fun trackClick(clickedUrl: String, clickedNode: String) {
        tracker.value.logAction("User clicked Link", listOf(AnalyticsStringParameter("url", clickedUrl), AnalyticsStringParameter("node", clickedNode)))
    }

    private fun trackTitle() {
        tracker.value.setMessageTitle(this.lastUrl)
        // The analytics title falls back to an empty string when lastUrl is null, but
        // setMessageTitle receives the raw value.
        tracker.value.logAction("message_click", listOf(AnalyticsStringParameter("title", this.lastUrl ?: "")))
    }

    private suspend fun openUrl(url: String, target: ActionTarget) {
        // Clicks are tracked only when currentUrl is set. The action target is handled either way.
        if (this.currentUrl != null) {
            trackClick(this.currentUrl, url)
            trackTitle()
        }
        this.tertiaryLazy.value.handleActionTarget(this.context, target, url, null, false)
    }

    // Tracks the click (when there is a message to track) before handing over to the browser listener.
    private suspend fun confirmAndOpen(url: String, clickListener: DialogInterface.OnClickListener, xdialog: DialogInterface, which: Int) {
        if (this.currentUrl == null) {
            clickListener.onClick(xdialog, which)
        } else {
            trackClick(this.currentUrl, url)
            trackTitle()
            clickListener.onClick(xdialog, which)
        }
    }

    private suspend fun showBrowserDialog(url: String, view: WebView) {
        val browserDialogHelper: BrowserDialogHelper = this.quaternaryLazy.value
        val browserDialog: AlertDialog = browserDialogHelper.createOpenBrowserDialog(this.context, url)
        val clickListener: DialogInterface.OnClickListener = browserDialogHelper.prepareOpenBrowserClick(this.context, url)
        // This requires a non-null context; the !! throws otherwise.
        val positive: String = this.context!!.getString(0x7f130247)
        val positiveListener = DialogInterface.OnClickListener { dialog, which ->
            LifecycleOwnerFinder.find(view)?.lifecycleScope?.launch {
                confirmAndOpen(url, clickListener, dialog, which)
            }
        }
        browserDialog.setButton(DialogInterface.BUTTON_POSITIVE, positive, positiveListener)
        val negative: String = this.context!!.getString(0x7f130228)
        val negativeListener = DialogInterface.OnClickListener { dialog, which ->
            if (this.currentUrl != null) {
                tracker.value.trackBrowserDialogCancel()
            }
            clickListener.onClick(dialog, which)
        }
        browserDialog.setButton(DialogInterface.BUTTON_NEGATIVE, negative, negativeListener)
        browserDialog.show()
    }
}
