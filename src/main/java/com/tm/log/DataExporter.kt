/*
 * Builds export text from two cached files. writeMetadata turns metadata records into key{name
 * payload report} blocks, taking the name from a tag_headers record or from the SdkCore header
 * providers. writeApiLogs wraps stored log records in an APILogs{v{2}...} block while holding the
 * LogWriter lock. Both methods append to a caller-supplied StringBuilder and log failures through
 * SdkCore instead of throwing them.
 */
package com.tm.log

import com.tm.perf.LogWriter
import com.tm.util.BinaryUtils
import com.tm.util.CacheFiles
import java.io.ByteArrayOutputStream

@Suppress("UNCHECKED_CAST")
class DataExporter(val tmCoreMediator: SdkCore, val tmMonitor: TelemetryController) {

    var counter: Long = 0

    fun writeMetadata(sb: StringBuilder) {
        try {
            val metadata = CacheFiles.readAndDelete("ro_metadata.dat")
            // sendHeaders runs whether or not any metadata was found.
            tmCoreMediator.sendHeaders()

            if (metadata != null && metadata.isNotEmpty()) {
                (CacheFiles.parseRecords(metadata) as Map<String, ByteArrayOutputStream>?)?.let { records ->
                    // The "tag_headers" record holds "key=header" pairs separated by '#'; the first pair per key wins
                    val backgroundFlags: MutableMap<String, String> = HashMap()
                    for ((key, value) in records) {
                        if (key == "tag_headers") {
                            val value = value.toString()
                            if (value.isNotEmpty()) {
                                val segments = value.split("#").toTypedArray()
                                if (segments.isNotEmpty()) {
                                    for (segment in segments) {
                                        if (segment.isEmpty())
                                            continue
                                        // For example, "wifi=Wi-Fi" gives key wifi and name Wi-Fi.
                                        // "a=b=c" splits into three parts and is skipped, and so
                                        // is a segment without '='.
                                        val parts = segment.split("=").toTypedArray()
                                        if (parts.size != 2)
                                            continue
                                        val key2 = parts[0]
                                        val instance = parts[1]
                                        if (!backgroundFlags.containsKey(key2)) {
                                            backgroundFlags[key2] = instance
                                        }
                                    }
                                }
                            }
                            // Scanning stops once the tag_headers record has been handled.
                            break
                        }
                    }

                    var os: ByteArrayOutputStream? = null
                    // This second pass writes every other record as key{name, payload, report}.
                    // For example, key net with header name N, payload p and report r gives
                    // net{Npr}.
                    for ((key, value) in records) {
                        if (key == "tag_headers")
                            continue
                        os = value
                        sb.append(key).append("{")
                        // The name comes from tag_headers first, then from the registered
                        // provider's report name, and otherwise is an empty string.
                        sb.append(
                            if (backgroundFlags.containsKey(key)) backgroundFlags[key] else {
                                val reportProviders = SdkCore.instance!!.headerMessages.entries as Map<String, ReportProvider>
                                if (reportProviders.containsKey(key)) reportProviders[key]!!.getReportName() else ""
                            }
                        )
                        sb.append(value.toString())
                        val reportProviders = SdkCore.instance!!.headerMessages.entries as Map<String, ReportProvider>
                        sb.append(if (reportProviders.containsKey(key)) reportProviders[key]!!.getReportWriter()?.build() else "").append("}")
                    }
                    // closeQuietly is applied only to the last record's stream. os stays null when
                    // tag_headers is the only record.
                    BinaryUtils.closeQuietly(os)
                }
            }
        } catch (e: Exception) {
            // Any failure is logged, and whatever was already appended to sb stays there.
            SdkCore.logException(e)
        }
    }

    companion object {
        fun writeApiLogs(sb: StringBuilder) {
            val writer = LogWriter.getInstance()
            // The lock is held for the whole export, covering the count check as well as the later
            // reset.
            writer.lock.lock()
            try {
                val features = SdkCore.getFeatureFlags()
                // Logs are dropped only when feature flags exist, have logServer off, and the
                // writer has a positive count. With null flags the logs are exported.
                if ((features != null && !features.logServer) && writer.count > 0) {
                    // Stored logs are discarded without being written
                    CacheFiles.readAndDelete("ro_logs.dat")
                } else {
                    val data = CacheFiles.readAndDelete("ro_logs.dat")
                    var entries: Map<String, ByteArrayOutputStream>? = null
                    if (data != null && data.isNotEmpty()) {
                        entries = CacheFiles.parseRecords(data) as Map<String, ByteArrayOutputStream>?
                    }
                    // A missing or empty file returns early, and the outer finally still releases
                    // the lock.
                    if (entries == null || entries.isEmpty())
                        return
                    writer.lock.lock()
                    try {
                        // The counter is reset only when there are records to export.
                        writer.count = 0
                    } catch (e: Throwable) {
                        SdkCore.logThrowable(e)
                    } finally {
                        writer.lock.unlock()
                    }

                    sb.append("APILogs")
                    sb.append("{")
                    // The output is APILogs{v{2}<record1><record2>...}. Record keys are not
                    // written, only their contents, in map iteration order.
                    sb.append("v{").append(2).append("}")
                    for ((_, value) in entries) {
                        sb.append(value)
                    }
                    sb.append("}")
                }
            } catch (e: Throwable) {
                SdkCore.logThrowable(e)
            } finally {
                // Releases the lock taken at the start on every path, including the early return.
                writer.lock.unlock()
            }
        }
    }

}
