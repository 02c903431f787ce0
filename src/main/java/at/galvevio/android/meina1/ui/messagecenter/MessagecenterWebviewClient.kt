/*
 * Serves message center web content and handles the links it contains. Synchronous resource
 * requests whose path starts with /mcare/ are answered from the snippet service instead of the
 * network; all other requests go to default handling. Navigation to close-overlay or back-callback
 * URLs reports a click for the message named in the query. Navigation to http(s) URLs is passed to
 * the app controller. These actions run in the WebView's lifecycle scope. The context must be set
 * before any navigation, since it is dereferenced with !!. When currentUrl is non-null, link
 * tracking is turned on in the dialog and open helpers.
 */
package at.galvevio.android.meina1.ui.messagecenter

import android.content.Context
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import analytics2.AnalyticsHelper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.providers.common.MessageCenterProvider
import logging.ErrorLogger
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.helpers.LifecycleOwnerFinder
import at.galvevio.android.meina1.app.controller.AppController
import at.galvevio.android.meina1.app.controller.CardActionController
import at.galvevio.android.meina1.mwc.service.cards.ActionTarget
import at.galvevio.android.meina1.providers.mobile.MobileProvider
import at.galvevio.android.meina1.ui.core.BrowserDialogHelper
import analytics2.AnalyticsStringParameter
import java.io.ByteArrayInputStream
import at.galvevio.android.meina1.mwc.core.service.SnippetService
import analytics2.trackBrowserDialogCancel

class MessagecenterWebviewClient: WebViewClient(), KoinComponent {

    private val appContext: Context by inject()
    private val interactionRepository: MessageCenterProvider by inject()
    private val appController: AppController by inject()
    private val tracker: AnalyticsHelper by inject()
    /**
     * The lazy dependencies are resolved on first use, so building this client does not create
     * them.
     */
    private val secondaryLazy: Lazy<MobileProvider> = inject()
    private val tertiaryLazy: Lazy<CardActionController> = inject()
    private val quaternaryLazy: Lazy<BrowserDialogHelper> = inject()
    var context: FragmentActivity? = null

    /**
     * Used as the title in trackTitle; when it is null, the event parameter becomes an empty
     * string.
     */
    var lastUrl : String? = null
    var currentUrl : String? = null

    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest
    ): WebResourceResponse? {
        val uri = request.url
        // A null URI or path becomes an empty string, so it fails the /mcare/ prefix check.
        val path = uri?.encodedPath.orEmpty()

        if (uri != null && path.startsWith("/mcare/")) {
            try {
                // Loaded synchronously on the WebView's request thread and handed to the WebView
                var response: WebResourceResponse? = null
                // shouldInterceptRequest is not a suspend function, so this blocks its thread
                // until the snippet is fetched.
                response = runBlocking { interceptMcareRequest(uri) }
                return response
            } catch (exception: MiddlewareException) {

            }
        }
        // Also reached when the snippet lookup throws MiddlewareException, so the request falls
        // back to normal loading.
        return super.shouldInterceptRequest(view, request)
    }

    private suspend fun interceptMcareRequest(uri: Uri): WebResourceResponse? =
        interceptRequest(uri)

    private suspend fun handleCloseUrl(url: String?) {
        // A null URL or a URL without '?' gives -1. A '?' at index 0 is also rejected, because the
        // check is > 0.
        val encodedQueryStartIndex = url?.indexOf("?") ?: -1
        if (encodedQueryStartIndex > 0) {
            val encodedQuery = url?.substring(encodedQueryStartIndex + 1)
            // For "x?messageUuid=ab&messageId=7" this gives uuid "ab" and id "7". Values are not
            // URL-decoded, and a repeated key keeps its last value.
            val queryList = encodedQuery?.split("&")
            var messageUuid: String? = null
            var messageId: String? = null

            if (queryList != null) {
                for (query in queryList) {
                    if (query.startsWith("messageUuid=")) {
                        messageUuid = query.substring(12)
                    }
                    if (query.startsWith("messageId=")) {
                        messageId = query.substring(10)
                    }
                }
            }

            // A click is reported only when both keys are present. messageId is passed in
            // trackClick's linkUrl position.
            if (messageUuid != null && messageId != null) {
                trackClick(messageUuid, messageId)
            }
        }
    }

    private fun handleExternalUrl(url: String, view: WebView) {
        appController.openUrl(url)
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        if (url.contains(context!!.getString(R.string.close_overlay_action))) {
            // If no lifecycle owner is found, nothing is launched, but true is still returned, so
            // the URL is consumed without any action.
            view.let { LifecycleOwnerFinder.findLifecycleOwner(it) }?.lifecycleScope?.launch {
                handleCloseUrl(url)
            }
        }
        else if (url.contains("http://") || url.contains("https://")) {
            view.let { LifecycleOwnerFinder.findLifecycleOwner(it) }?.lifecycleScope?.launch {
                handleExternalUrl(url, view)
            }
        }
        else if (url.contains(
                appContext.getString(R.string.method_back_callback)
            )) {
            view.let { LifecycleOwnerFinder.findLifecycleOwner(it) }?.lifecycleScope?.launch {
                handleCloseUrl(url)
            }
        }
        else {
            return super.shouldOverrideUrlLoading(view, url)
        }

        // Returning true stops the WebView from loading the URL itself.
        return true
    }

    private suspend fun trackClick(messageUuid: String, linkUrl: String) {
        try {
            // Tracking failures are logged and dropped, so closing is never interrupted.
            interactionRepository.trackClickedInteraction(messageUuid, linkUrl)
        } catch (ex: MiddlewareException) {
            ErrorLogger.d(ex)
        }
    }

    // Serves the requested page from the snippet service.
    public suspend fun interceptRequest(uri: Uri): WebResourceResponse {
        var alias: WebResourceResponse
        // The full URI string is the lookup key, and the provider's snippet service is cast to
        // SnippetService.
        val snippet: String = (this.secondaryLazy.value.snippetService.value as SnippetService).getSnippet(uri.toString())
        // The MIME type comes from the content resolver for this URI. The body is encoded as
        // UTF-8, which matches the declared encoding.
        alias = WebResourceResponse(appContext.contentResolver.getType(uri), "UTF-8", ByteArrayInputStream(snippet.toByteArray(Charsets.UTF_8)))
        return alias
    }

    private fun trackLinkClick(clickedUrl: String, clickedNode: String) {
        tracker.logEvent("User clicked Link", listOf(AnalyticsStringParameter("url", clickedUrl), AnalyticsStringParameter("node", clickedNode)))
    }

    private fun trackTitle() {
        // The label gets the raw nullable lastUrl, while the event parameter below substitutes an
        // empty string.
        tracker.setLabelParams(this.lastUrl)
        tracker.logEvent("message_click", listOf(AnalyticsStringParameter("title", this.lastUrl ?: "")))
    }

    private suspend fun openUrl(url: String, target: ActionTarget) {
        // Tracking happens only when currentUrl is set. The navigation itself always goes to the
        // card action controller, with the possibly null context.
        if (this.currentUrl != null) {
            trackLinkClick(this.currentUrl!!, url)
            trackTitle()
        }
        this.tertiaryLazy.value.handleActionTarget(this.context, target, url, null, false)
    }

    // Tracks the click (when there is a message to track) before handing over to the browser listener.
    private suspend fun confirmAndOpen(url: String, clickListener: DialogInterface.OnClickListener, xdialog: DialogInterface, which: Int) {
        if (this.currentUrl == null) {
            clickListener.onClick(xdialog, which)
        } else {
            trackLinkClick(this.currentUrl!!, url)
            trackTitle()
            clickListener.onClick(xdialog, which)
        }
    }

    private suspend fun showBrowserDialog(url: String, view: WebView) {
        // The helper builds the dialog and the listener that actually opens or dismisses. Both
        // buttons below are replaced so that tracking happens first.
        val browserDialogHelper: BrowserDialogHelper = this.quaternaryLazy.value
        val browserDialog: AlertDialog = browserDialogHelper.createOpenBrowserDialog(this.context, url)
        val clickListener: DialogInterface.OnClickListener = browserDialogHelper.createOpenBrowserClickListener(this.context, url)
        val positive: String = this.context!!.getString(R.string.browser_dialog_open)
        // Tracking and opening run in a coroutine on the view's lifecycle scope. If no owner is
        // found, the helper listener is never called.
        val positiveListener = DialogInterface.OnClickListener { dialog, which ->
            LifecycleOwnerFinder.find(view)?.lifecycleScope?.launch {
                confirmAndOpen(url, clickListener, dialog, which)
            }
        }
        browserDialog.setButton(DialogInterface.BUTTON_POSITIVE, positive, positiveListener)
        val negative: String = this.context!!.getString(R.string.browser_dialog_cancel)
        // Cancel tracking runs synchronously, and only when currentUrl is set; the helper listener
        // always runs.
        val negativeListener = DialogInterface.OnClickListener { dialog, which ->
            if (this.currentUrl != null) {
                tracker.trackBrowserDialogCancel()
            }
            clickListener.onClick(dialog, which)
        }
        browserDialog.setButton(DialogInterface.BUTTON_NEGATIVE, negative, negativeListener)
        browserDialog.show()
    }
}
