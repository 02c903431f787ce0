/*
 * Snapshots the network interface byte counters as JSON: the TrafficStats totals plus each line of
 * /proc/net/dev, rewritten into '#'-separated fields. A snapshot is taken once at construction,
 * right after registering with SdkCore as a header message, and again on every build() call. Each
 * snapshot is also written to the "NetworkInterfaces" metadata file.
 */
package com.tm.trace

import android.net.TrafficStats
import com.tm.callback.JsonObject
import com.tm.cell.DeviceUtils
import com.tm.util.BinaryUtils
import com.tm.log.ReportProvider
import com.tm.log.SdkCore
import java.io.BufferedReader
import java.io.FileReader

class NetworkInterfaceTrace : ReportProvider, ReportProvider.ReportWriter {
    init {
        SdkCore.getInstance()!!.addHeaderMessage(this)
        collectInterfaces()
    }

    fun collectInterfaces(): String {
        val json = JsonObject()
        val processedInfo = JsonObject().apply {
            putTimestamp(DeviceUtils.getCurrentTimeMillis(), "ts")

            var reader: BufferedReader? = null
            var lastLine: String? = null
            try {
                put(TrafficStats.getTotalRxBytes().toString() + '#' + TrafficStats.getTotalTxBytes(), "sdkt")
                put(TrafficStats.getMobileRxBytes().toString() + '#' + TrafficStats.getMobileTxBytes(), "sdkm")
                reader = BufferedReader(FileReader("/proc/net/dev"))
                var n = 0

                while (true) {
                    val readLine = reader.readLine().also { lastLine = it } ?: break
                    // The first two lines of /proc/net/dev are column headers and are kept
                    // verbatim.
                    if (n < 2) {
                        putString("lnp$n", readLine)
                    } else {
                        val indexOf = readLine.indexOf(":")
                        if (indexOf > 0) {
                            // Moves the interface name to the end. For example, "wlan0: 100 5 0"
                            // becomes "100#5#0#wlan0", stored under ln plus the line index.
                            val substring = readLine.substring(0, indexOf).trim()
                            val substring2 = readLine.substring(indexOf + 1).trim().replace(Regex("\\s+"), "#")
                            putString("ln$n", "$substring2#$substring")
                        } else {
                            putString("lne$n", readLine)
                        }
                    }
                    ++n
                }
            } catch (ex: Exception) {
                SdkCore.logException(ex)
                // Present only when at least one line was read before the failure.
                lastLine?.let { put(it, "exl") }
                put(ex.toString(), "exm")
            } finally {
                BinaryUtils.closeQuietly(reader)
            }
        }

        json.put(processedInfo, "tcproc")
        return json.toString().also { SdkCore.writeMetadataFile("NetworkInterfaces", it) }
    }

    override fun build() = StringBuilder(collectInterfaces())

    override fun getReportName() = "v{1}"

    override fun getReportWriter() = this

    override fun getReportId() = "NetworkInterfaces"
}
