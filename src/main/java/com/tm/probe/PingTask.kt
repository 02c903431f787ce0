/*
 * Runs the system ping command against an address and collects its standard output after the
 * process exits. It then parses the round-trip summary into a PingRequest, which is sent to the
 * handler as message 304. The surrounding loop is entered at most twice: the first pass does the
 * work and clears running, and the second pass only copies readErrorMessage into pingErrorMessage
 * before leaving. cancel can act from another thread by clearing running, closing the streams and
 * destroying the process, which can make an ongoing read fail.
 */
package com.tm.probe

import android.os.Handler
import com.tm.autotest.AutoDisplayConfig
import com.tm.httpmetrics.PingRequest
import com.tm.util.BinaryUtils
import java.io.ByteArrayOutputStream
import java.io.InputStream

class PingTask internal constructor(
    val handler: Handler, private val address: String, private val pingType: PingType,
    stConfiguration: AutoDisplayConfig
) : CancellableTask() {
    private var running = true
    /**
     * init overwrites this with the configured value, whose default is "-c 5 -w 10".
     */
    private var pingParams = "-c 5"

    private var pingProcess: Process? = null
    private var processInput: InputStream? = null
    private var processOutput: ByteArrayOutputStream? = null

    init {
        pingParams = stConfiguration.getString("core.st.ping.icmp.params", "-c 5 -w 10")
    }

    override fun cancel() {
        running = false
        BinaryUtils.closeQuietly(processInput)
        BinaryUtils.closeQuietly(processOutput)
        if (pingProcess != null) {
            pingProcess!!.destroy()
        }
    }

    override fun run() {
        var pingErrorMessage = "n/a"
        var responseCode = 0
        val currentThread = Thread.currentThread()
        // Error text reported when the loop ends normally; empty on success
        var readErrorMessage = ""
        var response: String? = null

        // run ping process
        while (true) {
            if (currentThread.isInterrupted || !running) {
                pingErrorMessage = readErrorMessage
                break
            }
            val runtime = Runtime.getRuntime()
            try {
                // Execute ping command
                pingProcess = runtime.exec(arrayOf("ping", *pingParams.trim().split(Regex("\\s+")).toTypedArray(), address))
                var successful = true
                if (pingProcess != null) {
                    handler.sendEmptyMessage(302)
                    pingProcess!!.waitFor()
                    val size = 1024
                    val buffer = ByteArray(size)

                    try {
                        processInput = pingProcess?.inputStream
                    } catch (e: Exception) {
                        pingErrorMessage = e.message ?: pingErrorMessage
                        responseCode = 503
                        running = false
                        break
                    }
                    var len = 0
                    processOutput = ByteArrayOutputStream()
                    // Reads until end of stream. A read failure, including one caused by cancel
                    // closing the stream, marks the run unsuccessful and keeps the exception text
                    // as the final error message.
                    while (len > -1) {
                        try {
                            len = processInput!!.read(buffer)
                            if (len > 0) {
                                processOutput!!.write(buffer, 0, len)
                            }
                        } catch (t: Exception) {
                            readErrorMessage = if (t.message != null) t.message!! else "n/a"
                            successful = false
                            break
                        }
                    }
                } else {
                    successful = false
                    readErrorMessage = "Ping failed"
                }
                // Check if ping was successful
                if (!successful) {
                    responseCode = 503
                }
                // Clearing running makes the next loop check exit. On success readErrorMessage is
                // still empty, so pingErrorMessage ends up empty rather than n/a.
                running = false
            } catch (e: Exception) {
                // A failure here, such as exec being unable to start ping, leaves the loop at once
                // with code 506 and keeps its own message.
                pingErrorMessage = if (e.message != null) e.message!! else pingErrorMessage
                responseCode = 506
                running = false
                break
            }
        }
        BinaryUtils.closeQuietly(processInput)
        pingProcess?.destroy()
        if (processOutput != null) {
            // Decodes the buffered bytes with the platform default charset. response stays null
            // when no output buffer was created, which leads to the invalid-response note below.
            response = processOutput.toString()
        }
        val pingResult = PingRequest(pingType, address, response, responseCode, pingErrorMessage)
        if (response != null && response.isNotEmpty()) {
            // Ping output ends with a statistics block such as:
            // --- <host> ping statistics ---
            // 2 packets transmitted, 2 received, 0% packet loss, time 1999ms
            // rtt min/avg/max/mdev = 0.206/0.206/0.206/0.000 ms
            val delimiter = "---"
            // The summary is parsed only if a --- marker appears after the first character;
            // startIdx then moves just past the first " = ". For "rtt min/avg/max/mdev =
            // 0.206/0.300/0.400/0.050 ms", the slice up to the next space is
            // 0.206/0.300/0.400/0.050.
            var startIdx = response.indexOf(delimiter, 0)
            if (startIdx > 0) {
                startIdx = response.indexOf(" = ", 0)
            }
            if (startIdx > 0) {
                startIdx += 3
            }
            val endIdx = response.indexOf(" ", startIdx)
            // A missing marker or a missing " = " leaves startIdx at -1 or 0, which fails this
            // bound, so no times are set.
            if (1 <= startIdx && startIdx < endIdx) {
                val tmp = response.substring(startIdx, endIdx)
                val minMax = tmp.split("/").toTypedArray()
                // Exactly four slash-separated numbers are required; any other count leaves the
                // times unset and adds no note.
                if (minMax.size == 4) {
                    try {
                        // convert strings to double and pack result to object
                        pingResult.sumMsec = minMax[0].toDouble()
                        pingResult.maxMsec = minMax[1].toDouble()
                        pingResult.minMsec = minMax[2].toDouble()
                        pingResult.lastMsec = minMax[3].toDouble()
                    } catch (nfe: Exception) {
                        // unable to parse values
                        pingResult.count = 506
                        pingResult.note = "Can not parse ping values"
                    }
                }
            }
        } else {
            pingResult.count = 506
            pingResult.note = "Invalid ping response"
        }
        // notify update status and send ping result
        handler.obtainMessage(304, pingResult).sendToTarget()
    }

    enum class PingType {
        ICMP_URL,
        ICMP_GATEWAY
    }

}
