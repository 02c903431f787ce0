/*
 * Sends one HTTPS request per execute call and returns the response body as a single string.
 * execute builds the URL from baseUrl and path, then appends the config's tags, except tags and
 * parameter map through the companion helpers. Those helpers pick "?" or "&" depending on whether
 * the URL already has a query. Each connect and response read is reported to ViewClickBinder
 * before a failure is rethrown. request puts the account id into the path through buildApiPath and
 * turns any exception from execute into a result object.
 */
package la

import app.cytezo.CalbedexEnvironment
import com.calbedex.android_sdk.local.CyteZoWidgetConfig
import com.calbedex.android_sdk.network.http.HttpMethod
import com.calbedex.android_sdk.repository.exceptions.NoInternetConnectionException
import O.ViewClickBinder
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.URL
import java.net.UnknownHostException
import java.security.cert.CertificateException
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSocketFactory

class HttpClient {
    var baseUrl: String = ""
    /**
     * Zero, the initial value, means reads never time out on an HttpURLConnection.
     */
    var readTimeout: Int = 0
    /**
     * While null, the connection keeps its default SSL socket factory.
     */
    var sslSocketFactory: SSLSocketFactory? = null

    @Throws(NoInternetConnectionException::class, IOException::class)
    fun execute(httpMethod: HttpMethod, path: String, config: CyteZoWidgetConfig? = null): String {
        var urlConnection: HttpsURLConnection? = null
        val result = StringBuffer()
        try {
            val urlFullPath: String = this.baseUrl + path
            val withIncludedTagsUrl = appendQuery(
                urlFullPath,config?.tags?.let {
                    if (it.items.isEmpty()) "" else it.toFilterString()
                }
            )
            // These are applied after the tags, so except tags and params join with "&" when the
            // tags already added "?".
            val fullPath = appendQueryParams(
                appendQuery(withIncludedTagsUrl, config?.exceptTags?.let {
                    if (it.items.isEmpty()) "" else it.toFilterString()
                }),
                config?.toParamMap()
            )

            val url = URL(fullPath)
            urlConnection = (url.openConnection() as HttpsURLConnection).also {
                // Apply sslSocketFactory only if it has been initialized
                sslSocketFactory?.let { factory ->
                    it.sslSocketFactory = factory
                }

                it.readTimeout = readTimeout
                // The connect timeout is fixed at 10 s, whatever readTimeout holds.
                it.connectTimeout = 10000
                it.requestMethod = httpMethod.value  // GET POST
                it.setRequestProperty("Accept", "*/*")
                it.setRequestProperty("Content-Type", "application/json")
            }

            // Each connection step is reported to ViewClickBinder, failures included
            ViewClickBinder.onCallStart(urlConnection)
            try {
                urlConnection.connect()
                ViewClickBinder.onConnected(urlConnection)
            } catch (e: IOException) {
                ViewClickBinder.onCallError(urlConnection, e)
                // UnknownHostException is an IOException, so it passes through here and is
                // converted by the outer catch.
                throw e
            }

            ViewClickBinder.onCallStart(urlConnection)
            val responseCode: Int
            try {
                responseCode = urlConnection.responseCode
                ViewClickBinder.onCallEnd(urlConnection)
            } catch (e: IOException) {
                ViewClickBinder.onCallError(urlConnection, e)
                throw e
            }

            ViewClickBinder.onCallStart(urlConnection)
            try {
                val responseMsg = urlConnection.responseMessage
                ViewClickBinder.onCallEnd(urlConnection)
            } catch (e: IOException) {
                ViewClickBinder.onCallError(urlConnection, e)
                throw e
            }

            // Codes below 400, redirects included, fall through to reading the body, and the
            // finally block still disconnects when these throw.
            if (responseCode in 400..499) {
                throw IOException("Invalid request")
            } else if (responseCode >= 500) {
                throw IOException("Server error")
            }

            val reader = BufferedReader(InputStreamReader(ViewClickBinder.getInputStream(urlConnection)))
            var line: String?
            while (reader.readLine().also { line = it } != null) {
                result.append(line)
            }
            reader.close()
        } catch (ex: UnknownHostException) {
            throw NoInternetConnectionException(ex)
        } catch (ex: CertificateException) {
            // CertificateException is not an IOException, so it is wrapped to fit the declared
            // throws.
            throw IOException("Certificate pinning failed: ${ex.message}", ex)
        } finally {
            // This is null only if building the URL or opening the connection threw.
            urlConnection?.disconnect()
        }

        return result.toString()
    }

    /**
     * Runs execute on "module/accountId/action" (see buildApiPath) and wraps the body,
     * or the exception, in a RequestResult.
     */
    fun <T> request(method: HttpMethod, action: String, module: String): RequestResult =
        try {
            // Every Exception, including NoInternetConnectionException and the HTTP error
            // IOExceptions, becomes a failure result instead of propagating.
            RequestSuccess(execute(method, buildApiPath(arrayOf(module, action))))
        } catch (e: Exception) {
            RequestFailure(e)
        }

    companion object {
        /**
         * The account id goes after the first segment: ("stories", "a", "b") gives
         * "stories/<accountId>/a/b", and ("stories") gives "stories/<accountId>".
         */
        fun buildApiPath(pathSegments: Array<String>): String {
            val accountId = CalbedexEnvironment.instance.getAccountId()
            // An empty array throws on pathSegments[0].
            return if (pathSegments.size == 1) "${pathSegments[0]}/$accountId"
            else "${pathSegments[0]}/$accountId/${pathSegments.drop(1).joinToString(separator = "/")}"
        }

        // Function to append query string if not null or empty
        fun appendQuery(url: String, tags: String?): String {
            return if (!tags.isNullOrEmpty()) {
                // For example, "h/a?x=1" with "t=b" gives "h/a?x=1&t=b".
                val separator = if (url.contains("?")) "&" else "?"
                "$url$separator$tags"
            } else {
                url
            }
        }

        // Function to append the params as a query string if not null or empty
        fun appendQueryParams(url: String, params: Map<String, String?>?): String {
            if (params.isNullOrEmpty()) {
                return url
            }

            // Keys and values are inserted as given, and a null value becomes the text "null". For
            // example, {limit=5, q=null} gives "limit=5&q=null".
            val queryString = params.entries.joinToString("&") { (key, value) ->
                "$key=$value"
            }

            val separator = if (url.contains("?")) "&" else "?"
            return "$url$separator$queryString"

        }
    }
}
