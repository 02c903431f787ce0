/*
 * Steers page loading in a SessionWebViewFragment's WebView. The flags pageFinished and
 * navigatedWhileLoading are set by shouldOverrideUrlLoading and onPageStarted and read in
 * onPageFinished. Together they keep the loading overlay up until the last navigation ends, rather
 * than hiding it when a superseded page reports finishing. Main-frame network, HTTP and SSL errors
 * hide the WebView, are logged and are shown through the fragment's connection error. Link clicks
 * are routed by scheme and host to the dialer, mail, store or external browser, to an app-scheme
 * intent, or to loading inside the WebView.
 */
package at.galvevio.android.meina1.ui.core

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.mwc.core.exception.HttpException
import at.galvevio.android.meina1.util.gone
import android.text.TextUtils
import logging.ErrorLogger
import O.ViewClickBinder
import kotlinx.coroutines.launch
import java.net.HttpURLConnection
import javax.net.ssl.SSLException

class WebViewClientImpl(private val fragment: SessionWebViewFragment) : WebViewClient() {
    private var pageFinished: Boolean = true
    // set when a navigation starts before the current page has finished loading
    private var navigatedWhileLoading: Boolean = false

    override fun onPageFinished(view: WebView?, url: String?) {
        ViewClickBinder.resetView(view)

        super.onPageFinished(view, url)

        // When a navigation began during the previous load, the next finish only clears the flag
        // and leaves the overlay up. For example, a link clicked mid-load leaves the overlay shown
        // when the old page finishes, and the new page's finish hides it.
        if (!navigatedWhileLoading) {
            pageFinished = true
            fragment.hideOverlay()
        } else {
            navigatedWhileLoading = false
        }

        // Forwarded only while resumed and with a view, because viewLifecycleOwner throws when the
        // fragment has no view.
        if (fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) && fragment.view != null) {
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                fragment.onPageFinished(view)
            }
        }

        // Cookies are flushed to storage only when the finished URL has any.
        if (CookieManager.getInstance().getCookie(url) != null) {
            CookieManager.getInstance().flush()
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        pageFinished = false
        fragment.prepareLoadingIndicator()
    }

    override fun onReceivedError(webView: WebView?, webResourceRequest: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(webView, webResourceRequest, error)

        // Subresource failures are ignored; only a main-frame failure swaps to the error view.
        if (webResourceRequest != null && webResourceRequest.isForMainFrame) {
            fragment.binding?.webView?.gone()

            // A null error is reported with code -1 and empty text.
            val errorCode = error?.errorCode ?: -1
            val errorText = (error?.description ?: "").toString()

            ErrorLogger.logException(HttpException(errorText, errorCode))

            fragment.showConnectionError(errorCode, errorText)
        }
    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        super.onReceivedHttpError(view, request, errorResponse)

        val errorCode = errorResponse?.statusCode ?: -1

        // 401 responses leave the WebView visible, so an authentication challenge does not bring
        // up the error view.
        if (request != null && request.isForMainFrame && errorCode != HttpURLConnection.HTTP_UNAUTHORIZED) {
            fragment.binding?.webView?.gone()

            val errorText = errorResponse?.reasonPhrase ?: ""

            ErrorLogger.logException(HttpException(errorText, errorCode))

            fragment.showConnectionError(errorCode, errorText)
        }
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        super.onReceivedSslError(view, handler, error)
        val errorText: String = error.toString()
        ErrorLogger.logException(SSLException(errorText))
        fragment.binding?.webView?.gone()
        // The SSL primary error is passed as the error code, or -1 when error is null.
        fragment.showConnectionError(error?.primaryError ?: -1, errorText)
    }

    @Suppress("DEPRECATION")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        val activity = fragment.activity
        if (activity == null) {
            return false
        }

        // A navigation starting before the current page finished is marked, so onPageFinished
        // keeps the overlay for the superseded page.
        if (!pageFinished) {
            navigatedWhileLoading = true
        }

        pageFinished = false

        val uri = Uri.parse(url)

        // When the WebView has no current URL, the link is always handed to an external app, and
        // false is returned when no app can take it.
        if (view == null || view.url == null) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

            return try {
                fragment.context?.startActivity(intent)
                true
            } catch (e: ActivityNotFoundException) {
                false
            }
        }

        // Host of the page being shown, compared below to keep same-host links inside the WebView.
        val host = Uri.parse(view.url).host

        // A bare app-scheme URL followed by ":///" acts as a back press.
        if (TextUtils.equals(url, fragment.getString(R.string.scheme_mandatory) + ":///")) {
            fragment.pressBack()
            return false
        }

        // The match is case-sensitive. If starting the viewer throws, the URL falls through to the
        // checks below.
        if (url?.endsWith(".pdf") == true) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                fragment.startActivity(intent)
                return false
            } catch (e: Exception) {
                e.printStackTrace()
                ErrorLogger.logException(e)
            }
        }

        // These links always go out through a view intent, and true is returned.
        if (startsWithNullSafe(url, "https://market.android.com/")) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            fragment.context?.startActivity(intent)
        } else if (startsWithNullSafe(url, "market://")) {
            val appController = fragment.appController
            // Only the "id" query parameter is passed on, as store target and package; an empty
            // string is passed when it is missing.
            val id = uri.getQueryParameter("id") ?: ""
            appController.openUrlOrStore(id, id)
        } else if (startsWithNullSafe(url, "tel:")) {
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse(url)
            fragment.startActivity(intent)
        } else if (startsWithNullSafe(url, "mailto:")) {
            fragment.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse(url)))
        } else if (startsWithNullSafe(url, fragment.getString(R.string.scheme_mandatory))) {
            // Other app-scheme links are sent as an implicit intent carrying only the URI as data.
            val intent = Intent()
            intent.data = Uri.parse(url)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            fragment.context?.startActivity(intent)
        } else if (containsText(url, "advisory.example") ||
            containsText(url, "identityguard.example") ||
            containsText(url, "f-secure.com") ||
            containsText(url, "fsxt.net") ||
            containsText(url, "onlineaufladen.at") ||
            TextUtils.equals(uri?.host, host) || !(startsWithNullSafe(url, "http:") || startsWithNullSafe(url, "https:")) || !fragment.showExternalUrlBrowser
        ) {
            // URLs here stay in the WebView: listed domains, the current page's host,
            // non-http(s) schemes not matched above, or any URL when external browsing is off.
            if (url != null) {
                fragment.loadUrl(url)
            }
            return false
        } else {
            // Reached only for http(s) links on another host when showExternalUrlBrowser is on;
            // they open in an external app.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            fragment.context?.startActivity(intent)
        }

        return true
    }
}

/** Case-sensitive; a null input never contains anything. */
private fun containsText(input: String?, subString: String): Boolean = input?.contains(subString) == true

/** A null string starts with nothing. */
private fun startsWithNullSafe(str: String?, prefix: String): Boolean = str?.startsWith(prefix) == true
