/*
 * Builds a crash report from a message, an optional exception and a story, serializes it to JSON
 * and sends it as URL query parameters through UrlPinger on an IO coroutine. The method returns
 * before the request finishes. eventsUrl and envName persist between calls and are replaced
 * whenever the environment is initialized.
 */
package app.calbedex.logger

import android.net.Uri
import android.os.Build
import app.cytezo.CalbedexEnvironment
import com.calbedex.android_sdk.helpers.UrlPinger
import app.calbedex.model.StoryItemModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.Locale
import java.util.TimeZone

class CalbedexExceptionReporter {
    var eventsUrl = "https://events.cytezo.com/"
    var envName = ""

    fun reportException(logMessage: String, exception: Exception?, storyItem: StoryItemModel?) {
        val storyId = storyItem?.story?.id ?: 0L
        val storyUrl = storyItem?.story?.url ?: ""

        // instance is read only after isInitialized reports true. Otherwise the account id stays
        // empty and the stored endpoint and env name are kept.
        val environment = if (CalbedexEnvironment.isInitialized()) CalbedexEnvironment.instance else null
        val calbedexEnv = environment?.environment
        val accountId = environment?.getAccountId() ?: ""


        val crashLog = calbedex.models.CrashReport(
            type = "",
            timestamp = "",
            message = "",
            stack = "",
            userAgent = "",
            platform = "",
            language = "",
            url = "",
            sdkVersion = "",
            accountId = ""
        )


        // Gives ISO-8601 style UTC time with a literal Z, and Locale.US keeps the digits Western
        // whatever the device locale is.
        val formatter = java.text.SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            java.util.Locale.US
        ).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }

        val timestamp = formatter.format(java.util.Date())

        crashLog.timestamp = timestamp
        crashLog.platform = "Android"

        crashLog.userAgent = """
            Device Model: ${Build.MODEL}
            Brand: ${Build.BRAND}
            Manufacturer: ${Build.MANUFACTURER}
            Device Name: ${Build.DEVICE}
            Android Version: ${Build.VERSION.RELEASE}
            SDK Version: ${Build.VERSION.SDK_INT}
        """.trimIndent()

        val locale = Locale.getDefault()
        // Yields values such as "en-US". When the country is empty, the result is "en-".
        crashLog.language = "${locale.language}-${locale.country}"
        crashLog.sdkVersion = "2.5.6"
        crashLog.message = logMessage;
        // Empty when no exception is passed.
        crashLog.stack = exception?.stackTraceToString() ?: ""
        crashLog.accountId = accountId
        crashLog.url = storyUrl


        val storyIdString = "$storyId"


        if (calbedexEnv != null) {
            eventsUrl = calbedexEnv.crashReportBaseUrl
            envName = calbedexEnv.crashReportEnvName
        }


        var eventsFinalUrl = eventsUrl
        val account = "_cytezo_logger"
        // storyId is a Long, so values outside Int range fail toInt and become "0", and so do
        // negatives: 5000000000 gives "0" and -3 gives "0".
        val safeStoryId = try {
            val id = storyIdString.toInt()
            if (id < 0) "0" else id.toString()
        } catch (e: NumberFormatException) {
            "0"
        }
        val logType = "exception_log"
        val exceptionType = "exception"

        // The real account id travels inside this JSON, while the account_id query parameter below
        // carries the fixed logger name.
        val logData = JSONObject().apply {
            put("type", "unhandledrejection")
            put("timestamp", crashLog.timestamp)
            put("message", crashLog.message)
            put("stack", crashLog.stack)
            put("userAgent", crashLog.userAgent)
            put("platform", crashLog.platform)
            put("language", crashLog.language)
            put("url", crashLog.url)
            put("isMobile", "true")
            put(
                "metadata", JSONObject().apply {
                    put("appVersion", crashLog.sdkVersion)
                }
            )
            put("account_id", crashLog.accountId)
        }

        val queryParams = mapOf(
            "account_id" to account,
            "story_id" to safeStoryId,
            "env" to envName,
            "action" to logType,
            "name" to exceptionType,
            "data" to logData.toString(),
        )

        // appendQueryParameter percent-encodes each key and value, so the JSON text arrives as one
        // parameter value.
        val uriBuilder = Uri.parse(eventsFinalUrl).buildUpon()
        queryParams.forEach { (key, value) ->
            uriBuilder.appendQueryParameter(key, value)
        }
        //encode url
        eventsFinalUrl = uriBuilder.build().toString()
        // A new scope is created per call and the ping is not awaited, so the caller never sees
        // its outcome.
        CoroutineScope(Dispatchers.IO).launch {
            UrlPinger(eventsFinalUrl).ping()
        }
    }
}
