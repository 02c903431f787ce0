/*
 * Repeats an HTTP or HTTPS request count times and adds one result per pass to the shared
 * HistoryList. Each pass connects, sends the request and reads the headers, then reads the body.
 * Any failing step closes the connection, records a result with a code for that step and ends the
 * loop. After each success, the TCP handshake time, the running average and the percent done go to
 * the handler as message 311. Message 310 is sent at construction and 312 when run ends.
 */
package com.tm.probe

import android.os.Handler
import com.tm.dns.DataException
import com.tm.dns.HistoryList
import com.tm.dns.HttpConnection
import com.tm.dns.HttpsConnection
import com.tm.httpmetrics.HttpConnectionResult
import java.net.MalformedURLException
import java.net.URL

class HttpTask internal constructor(val handler: Handler, private val resultCollector: HistoryList,
                                    private val url: String, private val count: Int,
                                    private val timeout: Int) : CancellableTask() {
    var running = true
    /**
     * This is the sum of handshake times over successful passes and feeds the average. It is never
     * reset, so a second call to run would carry it over.
     */
    var totalTime = 0

    init {
        this.handler.sendEmptyMessage(310)
    }

    override fun cancel() {
        running = false
    }

    override fun run() {
        var httpUrl: URL

        var currentCount = 0
        while (running && currentCount < count) {
            try {
                httpUrl = URL(url)
            } catch (e: MalformedURLException) {
                // An unparsable URL leaves no connection to report from, so the error result is
                // built from an empty HttpConnectionResult.
                val addErrorResult = { errorCode: Int, errorMessage: String? ->
                    val errorResult = HttpConnectionResult()
                    errorResult.errorCode = errorCode
                    errorResult.errorMessage = errorMessage!!
                    resultCollector.items.add(errorResult)
                }
                val error = e.message
                // Illegal arguments
                addErrorResult.invoke(501, error)
                break
            }

            val connection: HttpConnection = if (httpUrl.protocol.lowercase() == "https") {
                HttpsConnection(httpUrl, timeout)
            } else {
                HttpConnection(httpUrl, timeout)
            }

            try {
                connection.connect()
            } catch (e: DataException) {
                val error = e.message
                connection.close()
                val result = connection.fillRequestInfo(510, error)
                resultCollector.items.add(result)
                break
            } catch (e: Exception) {
                val error = e.message
                connection.close()
                val result = connection.fillRequestInfo(502, error)
                resultCollector.items.add(result)
                break
            }

            try {
                connection.sendAndReadHeaders()
            } catch (e: Exception) {
                val error = e.message
                connection.close()
                val result = connection.fillRequestInfo(503, error)
                resultCollector.items.add(result)
                break
            }

            try {
                connection.readBody()
            } catch (e: Exception) {
                val error = e.message
                connection.close()
                val result = connection.fillRequestInfo(504, error)
                resultCollector.items.add(result)
                break
            }
            connection.close()

            // On this path and on every error path, fillRequestInfo runs only after close.
            val statsResult = connection.fillRequestInfo(0, "")
            resultCollector.items.add(statsResult)
            currentCount++

            // Calculate statistics
            val durations = statsResult.durations
            val tcpStartTs = durations?.tcpHandshakeStartTs
            val tcpStopTs = durations?.tcpHandshakeStopTs

            val currentJobTime = (tcpStopTs!! - tcpStartTs!!).toInt()
            totalTime += currentJobTime
            // The averages use integers: handshakes of 40 and 61 ms give totalTime 101 and an
            // average of 50.
            val averageTime = totalTime / currentCount

            // The percentage is computed with integer division before rounding, so with count 3
            // the first pass reports 33 and the last reports 100.
            val finished = Math.round((100 * (currentCount) / count).toFloat())
            // Report partial task progress (result)
            val stats = intArrayOf(finished, currentJobTime, averageTime)
            handler.obtainMessage(311, stats).sendToTarget()
        }
        handler.obtainMessage(312).sendToTarget()
    }

}
