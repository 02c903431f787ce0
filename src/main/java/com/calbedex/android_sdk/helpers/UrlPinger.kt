/*
 * Sends one GET request to the URL with five-second connect and read timeouts. It ignores any
 * failure, including a malformed URL, and always releases the connection.
 */
package com.calbedex.android_sdk.helpers

import java.net.HttpURLConnection
import java.net.URL

class UrlPinger(private val url: String) {
    suspend fun ping() {
        var urlConnection: HttpURLConnection? = null
        try {
            val link = URL(url)
            urlConnection = link.openConnection() as HttpURLConnection

            urlConnection.requestMethod = "GET"
            urlConnection.connectTimeout = 5000 // wait 5 seconds
            urlConnection.readTimeout = 5000    // read 5 seconds
            urlConnection.connect()
            // Reading the response code makes the connection wait for the server's reply; the
            // value itself is discarded.
            urlConnection.responseCode

        } catch (e: Exception) {
            // A failed request is ignored
        } finally {
            urlConnection?.disconnect()
        }
    }
}
