/*
 * Sends a card action to one of three places based on its target: a browser opened through the app
 * controller, an external intent built from the action string, or a webview fragment shown by the
 * activity. Browser loads first get a UTM source and then an autologin resolution. Koin supplies
 * the dependencies lazily on first use.
 */
package at.galvevio.android.meina1.app.controller

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import at.galvevio.android.meina1.mwc.service.cards.ActionTarget
import at.galvevio.android.meina1.ui.core.A1WebviewFragment
import at.galvevio.android.meina1.ui.core.ContentManager
import at.galvevio.android.meina1.util.UrlUtility
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CardActionController : KoinComponent {

    private val appController: Lazy<AppController> = inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val fallbackDialog: Lazy<AppController> = inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val urlResolver: Lazy<UrlUtility> = inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    suspend fun handleActionTarget(activity: Context?, actionTarget: ActionTarget?, action: String?, title: String?, productRelated: Boolean) {
        when (actionTarget) {
            // The product-related flag becomes the urlRequired argument of the autologin
            // resolution.
            ActionTarget.BROWSER -> loadUrl(action, productRelated)
            ActionTarget.EXTERNAL_WITH_FIX_DOMAIN -> {
                // Any failure while starting the intent is caught; the error dialog appears only
                // when the context is an Activity, and a null context does nothing.
                runCatching {
                    val externalIntent = Intent().apply {
                        data = Uri.parse(action)
                        addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    }
                    activity?.startActivity(externalIntent)
                }.onFailure {
                    if (activity is Activity) {
                        fallbackDialog.value.showErrorDialog(activity as Activity)
                    }
                }
            }
            ActionTarget.WEBVIEW -> {
                val webviewFragment = A1WebviewFragment().apply {
                    arguments = bundleOf(
                        "WEBVIEW_URL_ARG" to action,
                        "WEBVIEW_USE_URL_TITLE_ARG" to (title?.isEmpty() != false),
                        "WEBVIEW_TITLE_ARG" to title,
                        "WEBVIEW_IS_PRODUCT_RELATED_ARG" to productRelated
                    )
                }
                (activity as ContentManager).showFragment(webviewFragment)
            }
            else -> {}
        }
    }

    suspend fun loadUrl(url: String?, urlRequired: Boolean) {
        // The UTM source is appended before autologin resolution, so the resolver receives the
        // tagged URL.
        val urlWithUTM = urlResolver.value.appendUtmSource(url)
        val resolvedUrl = urlResolver.value.resolveAutologinUrl(urlWithUTM, urlRequired)

        appController.value.openUrl(resolvedUrl)
    }

}

/** The name other callers use. */
typealias ActionController = CardActionController
