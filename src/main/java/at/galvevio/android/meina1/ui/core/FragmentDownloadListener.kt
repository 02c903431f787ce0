/*
 * Turns a WebView download into a system DownloadManager job saved in the public Downloads folder.
 * It passes on the page's cookies and user agent so the server sees the same session. If building
 * or queueing the request throws IllegalArgumentException, the URL is handed to any external app
 * that can view it instead; when no such app exists, the download is dropped.
 */
package at.galvevio.android.meina1.ui.core

import android.app.DownloadManager
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.webkit.CookieManager
import android.webkit.DownloadListener
import android.webkit.URLUtil
import androidx.core.content.ContextCompat

class FragmentDownloadListener(private val fragment: SessionWebViewFragment) : DownloadListener {

    override fun onDownloadStart(url: String, userAgent: String, contentDisposition: String, mimetype: String, contentLength: Long) {
        try {
            // The name is guessed from the URL, Content-Disposition and MIME type; e.g. a URL
            // ending in /bill.pdf with no disposition gives bill.pdf.
            val filename = URLUtil.guessFileName(url, contentDisposition, mimetype)
            val manager = ContextCompat.getSystemService(fragment.requireContext(), DownloadManager::class.java) as DownloadManager
            val request = DownloadManager.Request(Uri.parse(url))

            request.addRequestHeader("Cookie", CookieManager.getInstance().getCookie(url))
            request.addRequestHeader("User-Agent", userAgent)
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename)

            manager.enqueue(request);
        } catch (e: IllegalArgumentException) {
            // fall back to an external app that can open the URL
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // Matching activities are queried first, so startActivity is never called without a
            // handler; with no context the list is null and nothing happens.
            val resolveInfo = fragment.context?.packageManager?.queryIntentActivities(intent, 0)

            if (resolveInfo?.isNotEmpty() == true) {
                fragment.startActivity(intent)
            }
        }
    }
}
