/*
 * Resolves the target host, POSTs a zero-filled body of the requested size, reads the whole
 * response, and returns the elapsed time together with the resolved address. Failures before any
 * data moves are thrown as ProbeException subtypes. A timeout or any other I/O error during the
 * transfer comes back as a FailureOutcome carrying its start and stop times. The connection is
 * released in a finally block on every path.
 */
package com.tm.transfer

import java.io.IOException
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.ProtocolException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.URL
import java.net.UnknownHostException

/**
 * Sends one latency probe: an HTTP POST of the payload to the endpoint, timed until the whole
 * response has been read.
 */
class TransferClient {

    /**
     * Throws ProbeException when the host cannot be resolved, no connection can be made or the
     * request is malformed; a timeout or a broken transfer is reported in the returned status.
     */
    fun transfer(url: String, timeoutMsec: Long, testSizeInBytes: Int): Transport.ConnectionInfoProvider {
        // MalformedURLException is an IOException, so URL text that cannot be parsed surfaces as
        // ProtocolFailure.
        val target = try {
            URL(url)
        } catch (e: IOException) {
            throw Transport.ProbeException.ProtocolFailure(e.message)
        }
        // The name is resolved before the clocks start, so lookup time is not counted in the
        // response time; this resolved address is the one reported with every outcome.
        val address = try {
            InetAddress.getByName(target.host)
        } catch (e: UnknownHostException) {
            throw Transport.ProbeException.UnknownHostException2(e.message)
        }
        // Wall-clock millis are kept for the reported timestamps, while the monotonic nanoTime
        // pair gives the duration.
        val startTimestamp = System.currentTimeMillis()
        val startNanos = System.nanoTime()
        var connection: HttpURLConnection? = null
        try {
            connection = target.openConnection() as HttpURLConnection
            // The same value bounds connecting and each single read; the read timeout applies per
            // read call, so a slow but steady response can take longer in total.
            connection.connectTimeout = timeoutMsec.toInt()
            connection.readTimeout = timeoutMsec.toInt()
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.useCaches = false
            // Fixed-length mode sends a Content-Length and requires exactly testSizeInBytes to be
            // written; the zero-filled array below is exactly that size.
            connection.setFixedLengthStreamingMode(testSizeInBytes)
            connection.outputStream.use { it.write(ByteArray(testSizeInBytes)) }
            // HttpURLConnection throws an IOException here for an error status (400 or above),
            // which lands in the IoErrorOutcome branch rather than counting as success.
            connection.inputStream.use { input ->
                val buffer = ByteArray(4096)
                while (input.read(buffer) >= 0) {
                    // the response is read to its end
                }
            }
            // Example: startNanos 1_000_000_000 and stopNanos 1_250_400_000 give 250_400_000 ns,
            // and integer division by 1_000_000 yields 250 ms, so fractions of a millisecond are
            // dropped.
            val stopNanos = System.nanoTime()
            val stopTimestamp = System.currentTimeMillis()
            return Transport.ConnectionInfoProvider(
                Transport.ProbeOutcome.SuccessOutcome(
                    (stopNanos - startNanos) / 1_000_000L,
                    startTimestamp,
                    stopTimestamp,
                    startNanos,
                    stopNanos
                ),
                address
            )
        } catch (e: SocketTimeoutException) {
            // SocketTimeoutException, ProtocolException and SocketException all extend
            // IOException, so their catches must come before the IOException catch. A refused
            // connection (ConnectException, a SocketException) is therefore thrown as
            // SocketFailure.
            return Transport.ConnectionInfoProvider(
                Transport.ProbeOutcome.FailureOutcome.TimeoutOutcome(
                    startTimestamp, System.currentTimeMillis(), startNanos, System.nanoTime(), e.message
                ),
                address
            )
        } catch (e: ProtocolException) {
            throw Transport.ProbeException.ProtocolFailure(e.message)
        } catch (e: SocketException) {
            throw Transport.ProbeException.SocketFailure(e.message)
        } catch (e: IOException) {
            // Any other I/O error, including an error HTTP status, is returned with the time spent
            // until it happened.
            return Transport.ConnectionInfoProvider(
                Transport.ProbeOutcome.FailureOutcome.IoErrorOutcome(
                    startTimestamp, System.currentTimeMillis(), startNanos, System.nanoTime(), e.message
                ),
                address
            )
        } finally {
            // Runs after success, after a returned failure and after a thrown ProbeException
            // alike.
            connection?.disconnect()
        }
    }
}
