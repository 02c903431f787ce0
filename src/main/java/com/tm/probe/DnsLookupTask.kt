/*
 * Measures DNS lookups in a loop. Each pass builds a query with a fresh DnsResolver, resolves the
 * server name dnsUrl, sends the query, receives up to 1024 bytes on the resolver's socket and
 * parses the reply. Every pass adds its resolver's result to the shared SampleList. A successful
 * pass adds it plainly; a failed pass adds it with a step-specific error code and then stops the
 * loop. The handler gets message 800 at construction and 802 when run ends, whatever the outcome.
 */
package com.tm.probe

import android.os.Handler
import com.tm.cell.DeviceUtils
import com.tm.dns.DnsResolver
import com.tm.dns.SampleList
import java.io.IOException
import java.net.DatagramPacket
import java.net.InetAddress
import java.net.UnknownHostException

class DnsLookupTask internal constructor(
    private val handler: Handler,
    private val dnsRequestCollector: SampleList,
    private val dnsUrl: String,
    private val retryCount: Int,
    private val lookUpDomain: String,
    private val port: Int,
    private val timeout: Int
) : CancellableTask() {

    private lateinit var dnsRequest: DnsResolver
    /**
     * This is checked only at the top of each pass, so a pass already in progress finishes before
     * cancel stops the loop.
     */
    private var running = true

    init {
        this.handler.sendEmptyMessage(800)
    }

    override fun cancel() {
        running = false
    }

    /**
     * Closes the current resolver before tagging its result with the error, so a failed pass still
     * adds its partly timed record. A null message becomes an empty string.
     */
    private fun addErrorResult(
        collector: SampleList, errorCode: Int,
        errorMessage: String?
    ) {
        val result = dnsRequest.result
        dnsRequest.close()
        result.errorCode = errorCode
        result.errorMessage = errorMessage ?: ""
        collector.items.add(result)
    }

    override fun run() {
        var retryIteration = 0
        var error: Exception

        // retryCount counts successful passes. With retryCount 3 and no errors, three results are
        // added; a failure on the second pass adds one good result and one error result. Zero or
        // less runs nothing but still sends 802.
        while (running && retryIteration < retryCount) {
            dnsRequest = DnsResolver()
            val query: ByteArray
            try {
                query = dnsRequest.buildQuery(lookUpDomain)
            } catch (e: IOException) {
                // Build DNS query failed
                error = e
                addErrorResult(dnsRequestCollector, 504, error.message)
                break
            }

            val server: InetAddress
            try {
                // These timestamps bracket only the resolution of the server name dnsUrl, not the
                // query itself.
                dnsRequest.result.dnsLookUpStartTs = DeviceUtils.getCurrentTimeMillis()
                server = InetAddress.getByName(dnsUrl)
                dnsRequest.result.dnsLookUpStopTs = DeviceUtils.getCurrentTimeMillis()
            } catch (e: UnknownHostException) {
                // Resolving the DNS server address failed
                error = e
                addErrorResult(dnsRequestCollector, 501, error.message)
                break
            }

            try {
                // Send DNS query
                dnsRequest.sendQuery(server, this.port, query, timeout)
            } catch (e: IOException) {
                // Send DNS query failed
                error = e
                addErrorResult(dnsRequestCollector, 505, error.message)
                break
            }

            val responseBuffer: ByteArray
            try {
                val result = dnsRequest.result
                result.receiveResponseStartTs = DeviceUtils.getCurrentTimeMillis()
                responseBuffer = ByteArray(1024)
                val packet = DatagramPacket(responseBuffer, responseBuffer.size)
                dnsRequest.socket?.receive(packet)
                result.receiveResponseStopTs = DeviceUtils.getCurrentTimeMillis()
            } catch (e: IOException) {
                // Receive DNS response failed
                error = e
                addErrorResult(dnsRequestCollector, 502, error.message)
                break
            }

            try {
                dnsRequest.receiveResponse(responseBuffer)
            } catch (e: IOException) {
                // Processing DNS response failed
                error = e
                addErrorResult(dnsRequestCollector, 503, error.message)
                break
            }

            dnsRequest.close()
            dnsRequestCollector.items.add(dnsRequest.result)
            retryIteration++
        }
        handler.sendEmptyMessage(802)
    }


}
