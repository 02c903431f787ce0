/*
 * Probes one traceroute hop by running the system ping binary once with a time-to-live equal to
 * the hop index, then turns its text output into a TracerouteData. The process is started through
 * the runtime held by OttControllerHost. PingOutputParser pulls the replying address and the
 * latency from the collected text, and the address is then reverse-resolved to a host name.
 */
package com.tm.ping

import com.tm.traceroute2.TracerouteApi.TracerouteData
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.net.InetAddress

class HopProber(private val pingOutputParser: PingOutputParser, private val runtimeUtils: OttControllerHost) {

    fun probeHop(index: Int, timeoutSec: Int, destination: String): TracerouteData? {
        if (destination.isEmpty() || destination.isBlank()) {
            // A blank destination yields a placeholder with index -1, and no process is started.
            return TracerouteData(-1, 0.0, "", null, null)
        }

        var stdout: String? = null

        var path = "//system//bin//" + "ping"

        val pingExists = File(path).exists()
        if (pingExists) {
            // The doubled slashes are collapsed only after the existence check, so
            // "//system//bin//ping" becomes "/system/bin/ping" for exec.
            path = path.replace("//", "/")

            // One packet (-c 1) with the TTL set to the hop index (-t) makes the router at that
            // hop answer, while -W bounds the wait in seconds.
            val cmd = arrayOf(path, "-n", "-c", "1", "-t", "$index", "-W", "$timeoutSec", destination)
            val ping = runtimeUtils.runtime.exec(cmd)


            val output = StringBuilder()

            try {
                BufferedReader(InputStreamReader(ping.errorStream)).use { input ->
                    var line: String?

                    input.forEachLine {
                        line = it
                        output.append("$line\n")
                    }
                }

                // standard output is read only when the error stream gave nothing
                if (output.toString().isBlank()) {
                    BufferedReader(InputStreamReader(ping.inputStream)).use { input ->
                        var line: String?

                        input.forEachLine {
                            line = it
                            output.append("$line\n")
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Destroying the process in finally releases it even when reading a stream throws.
                ping.destroy()
            }
            stdout = output.toString()
        }

        // Null is returned only when the ping binary does not exist.
        if (stdout == null) return null

        var res: TracerouteData = TracerouteData(-1, 0.0, "", null, null)

        try {
            if (stdout.isNotEmpty()) {
                val ip = pingOutputParser.parseSourceAddress(stdout) ?: ""
                // An address under 7 characters counts as no response, with latency -1.
                if (ip.isNotEmpty() && ip.length >= 7) {
                    val time = pingOutputParser.parseLatency(stdout)
                    val host = InetAddress.getByName(ip).hostName

                    res = TracerouteData(-1, time, ip, host, null)
                } else {
                    res = TracerouteData(-1, -1.0, ip, null, "no response")
                }
                // The hop index is set for both branches here, and empty output leaves the index
                // at -1.
                res = res.copy(index = index)

            }
        }
        catch (e: Exception) {
            res = TracerouteData(-1, 0.0,"", null, null)

        }
        return res

    }
}
