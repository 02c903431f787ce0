/*
 * Keeps the WebView from navigating on its own: each link it would follow goes to
 * CalbedexEnvironment's utility openUrl, with a UrlLinkHandler wrapping this client and the link's
 * Uri. After each page load it binds clicks and, when pageLoaded is true, resumes the story by
 * script. It then calls onFinishLoading.
 */
package app.fenvilix

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.cytezo.CalbedexEnvironment
import app.webview.ViewClickBinder
import at.galvevio.android.meina1.util.WebLinkNavigator
import com.calbedex.android_sdk.shared.CyteZoURLPresentationBehaviour
import com.calbedex.android_sdk.ui.view.UrlLinkHandler
import java.util.concurrent.atomic.AtomicBoolean

class CalbedexWebViewClient(
    val context: Context,
    val urlPresentationBehaviour: CyteZoURLPresentationBehaviour,
    private val onFinishLoading: () -> Unit
) : WebViewClient() {

    val pageLoaded = AtomicBoolean(false)

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val uri = request?.url
        // A null request gives an empty URL string and a null Uri. If utility is null the link is
        // dropped, yet true is still returned, so the WebView never loads it.
        CalbedexEnvironment.instance.utility?.openUrl(urlString = uri?.toString().orEmpty(), handler = UrlLinkHandler(this, uri))
        return true
    }

    /**
     * Older WebView path with the same routing; the string is parsed to a Uri first so both
     * overloads pass the same handler type.
     */
    @Suppress("DEPRECATION")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        val uri = url?.let { Uri.parse(it) }
        CalbedexEnvironment.instance.utility?.openUrl(urlString = uri?.toString().orEmpty(), handler = UrlLinkHandler(this, uri))
        return true
    }

    fun startExternalIntent(intent: Intent) {
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.toString()
        }
    }

    /**
     * The story resumes through script only once pageLoaded is set, and onFinishLoading always
     * runs.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        ViewClickBinder.bind(view)
        super.onPageFinished(view, url)
        if (pageLoaded.get() && view != null) {
            view.evaluateJavascript("window.cytezo.helpers.resumeStoryAndShowControls()", null)
        }
        onFinishLoading()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
