/*
 * Reads the launch URL and the open-the-app decision from a push payload, with both gated by
 * AppLaunchSettings checks that run again on every property access.
 */
package push.openurl

import android.content.Context
import android.net.Uri

import org.json.JSONObject

class FcmPayloadLinkResolver(private val context: Context, private val fcmPayload: JSONObject) {

    // The app is opened only when activities may be opened and no launch URL is present
    val shouldOpenApp: Boolean
        get() = AppLaunchSettings.getShouldOpenActivity(context) && uri == null

    val uri: Uri?
        get() {
            if (!AppLaunchSettings.getShouldOpenActivity(context)) {
                return null
            }

            if (AppLaunchSettings.getSuppressLaunchURL(context)) {
                return null
            }

            // "custom" must hold a JSON string, because if it is absent optString returns "" and
            // JSONObject("") throws JSONException.
            val additionalData = fcmPayload.optString("custom")
            val customJSON = JSONObject(additionalData)
            return if (customJSON.has("u")) {
                val url = customJSON.optString("u")
                if (url != "") Uri.parse(url.trim { it <= ' ' }) else null
            } else null
        }

}
