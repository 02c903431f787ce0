/*
 * Performs one request in three stages: connect, send and read headers, then read the body. It
 * stops at the first stage that throws, closes the connection and records that stage's code with
 * the exception message. The result and the start timestamp are then posted to the main looper.
 */
package com.tm.connectiontest

import android.os.Handler
import android.os.Looper
import com.tm.dns.DataException
import com.tm.dns.HttpConnection
import com.tm.dns.HttpsConnection
import com.tm.httpmetrics.HttpConnectionResult
import java.net.MalformedURLException
import java.net.URL

/**
 * One HTTP request to the connection test URL, timed step by step; the result goes to the manager
 * on the main thread. Error codes as HttpTask: 501 bad URL, 510/502 connect, 503 headers, 504 body.
 */
class ConnTestTask(private val url: String, private val timestamp: Long, private val callbackRef: ConnTestCallback) : Runnable {

    /**
     * This is null once the manager has been garbage-collected, because only a weak reference is
     * held.
     */
    val callback: ConnTestManager?
        get() = callbackRef.get()

    override fun run() {
        val result = request()
        Handler(Looper.getMainLooper()).post(NextWorkTask(this, timestamp, result))
    }

    private fun request(): HttpConnectionResult {
        val httpUrl = try {
            URL(url)
        } catch (e: MalformedURLException) {
            return HttpConnectionResult(501).also { it.errorMessage = e.message ?: "" }
        }
        // The scheme is compared in lower case, so only https gets the secure connection and every
        // other scheme uses the plain one.
        val connection = if (httpUrl.protocol.lowercase() == "https") HttpsConnection(httpUrl) else HttpConnection(httpUrl)
        try {
            connection.connect()
        } catch (e: DataException) {
            connection.close()
            // DataException is caught before the general Exception, which would otherwise catch it
            // and give 502 instead of 510.
            return connection.fillRequestInfo(510, e.message)
        } catch (e: Exception) {
            connection.close()
            return connection.fillRequestInfo(502, e.message)
        }
        try {
            connection.sendAndReadHeaders()
        } catch (e: Exception) {
            connection.close()
            return connection.fillRequestInfo(503, e.message)
        }
        try {
            connection.readBody()
        } catch (e: Exception) {
            connection.close()
            return connection.fillRequestInfo(504, e.message)
        }
        connection.close()
        // Code 0 with an empty message marks success.
        return connection.fillRequestInfo(0, "")
    }
}
