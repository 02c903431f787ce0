/*
 * Routes a web row's page events to the callbacks in its ListWebViewItem and hides the row's root
 * view on any load, HTTP or SSL error. Link navigations go to the item's URL callback rather than
 * loading in place.
 */
package app.list

import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import at.galvevio.android.meina1.util.gone
import webview.handlePageFinished

class ListWebViewClient(val item : ListWebViewItem, val listener : PlainRowViewHolder) : WebViewClient() {
        /**
         * This older overload and the newer one below both hide the row, whichever one the
         * platform calls.
         */
        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String,
            failingUrl: String
        ) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            // suppress webview error
            listener.binding.root.gone()
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest,
            error: WebResourceError
        ) {
            super.onReceivedError(view, request, error)
            // suppress webview error
            listener.binding.root.gone()
        }

        /**
         * handlePageFinished runs before super and the finished callback, so its work on the view
         * is done by the time the callback fires.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            handlePageFinished(view)
            super.onPageFinished(view, url)
            item.onPageFinishedCallback.invoke()
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            item.onPageStartedCallback.invoke()
        }

        /**
         * HTTP error statuses reach here for subresources too, so one failing resource hides the
         * whole row.
         */
        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest,
            errorResponse: WebResourceResponse
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
            // suppress webview error
            listener.binding.root.gone()
        }


        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler,
            error: SslError
        ) {
            // super's default cancels the load before the row is hidden.
            super.onReceivedSslError(view, handler, error)
            // suppress webview error
            listener.binding.root.gone()
        }
        /**
         * Returning true keeps the WebView from loading the link; a null request sends the text
         * "null" to the callback.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            item.onUrlOpenedCallback.invoke(request?.url.toString())
            return true
        }
    }
