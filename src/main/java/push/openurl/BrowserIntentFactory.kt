/*
 * Turns a push payload into a LaunchAction: FcmPayloadLinkResolver decides the launch URI and
 * whether to open the app, and a browser intent is built only when a URI exists.
 */
package push.openurl

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.onesignal.common.AndroidUtils

import org.json.JSONObject

object BrowserIntentFactory {

    private fun openBrowserIntent(uri: Uri?): Intent? {
        // A missing URI yields no intent at all.
        if (uri == null) {
            return null
        }

        return AndroidUtils.openURLInBrowserIntent(uri)
    }

    fun create(context: Context, fcmPayload: JSONObject): LaunchAction {
        val fcmPayloadLinkResolver = FcmPayloadLinkResolver(context, fcmPayload)
        val intent = openBrowserIntent(fcmPayloadLinkResolver.uri)
        val shouldOpenApp = fcmPayloadLinkResolver.shouldOpenApp
        return LaunchAction(context, intent, shouldOpenApp)
    }
}
