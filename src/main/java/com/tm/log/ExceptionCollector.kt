/*
 * Counts exceptions raised in known packages, grouped by throw site, and exports them as JSON.
 * recordException takes the first stack frame whose class name contains one of PREFIXES. It builds
 * a location key from that frame and creates or updates that key's stats. onResult writes each
 * entry as an "e" object holding the Base64 location and message, plus the count and latest time.
 */
package com.tm.log

import android.util.Base64
import com.tm.callback.JsonObject
import com.tm.callback.ResultListener
import com.tm.cell.DeviceUtils
import java.util.AbstractMap

class ExceptionCollector : ResultListener {

    /**
     * The capacity of 10 is only a sizing hint; the limit itself is applied in recordException.
     */
    val exceptions = HashMap<String, MutableMap.MutableEntry<String, ExceptionStats>>(MAX_ERROR_COUNT)
    val errorsEnabled = !"r".equals("TMErrors")

    companion object {
        private const val MAX_ERROR_COUNT = 10
        // Matched with contains, so the prefix may appear anywhere in the class name.
        val PREFIXES = arrayOf("com.tm.", "com.ixvoza.netperform.", "com.ixvoza.traceroute.")
        // Held in the companion, so one lock serves every instance.
        val lock = Any()
    }

    inner class ExceptionStats : ResultListener {
        var timestamp: Long = 0
        var count: Int = 0

        override fun onResult(jsonObject: JsonObject) {
            jsonObject.putInt("cnt", count)
            jsonObject.putTimestamp(timestamp, "dt")
        }
    }

    override fun onResult(jsonObject: JsonObject) {
        jsonObject.putInt("v", 4)
        synchronized(lock) {
            exceptions.entries.forEach { entry ->
                jsonObject.put(JsonObject().also { exceptionJson ->
                    exceptionJson.put(Base64.encodeToString(entry.key.toByteArray(), 2), "loc")
                    exceptionJson.put(Base64.encodeToString(entry.value.key.toByteArray(), 2), "msg")
                    entry.value.value.onResult(exceptionJson)
                }, "e")
            }
        }
    }

    fun recordException(exception: Exception) {
        try {
            val exceptionCount = exceptions.size
            val stackTrace = exception.stackTrace
            if (stackTrace != null) {
                // Only the first frame that belongs to one of the known packages is recorded
                for (stackTraceElement in stackTrace) {
                    val className = stackTraceElement.className
                    if (className != null) {
                        val isTmClass = PREFIXES.any(className::contains)
                        if (isTmClass) {
                            val sb = "${stackTraceElement.fileName}#$className#${stackTraceElement.methodName}#${exception.javaClass.name}#${stackTraceElement.lineNumber}"
                            val msg = exception.toString()
                            var entry = exceptions[sb]
                            var exceptionStats: ExceptionStats
                            if (entry != null) {
                                exceptionStats = entry.value
                            } else {
                                exceptionStats = ExceptionStats()
                                exceptionStats.count = 0
                                exceptionStats.timestamp = DeviceUtils.getCurrentTimeMillis()
                            }
                            // Uses the size read before the walk. Once ten locations are stored
                            // nothing changes, not even known ones. Below ten, each hit adds one
                            // to the count and refreshes the time.
                            if (exceptionCount < MAX_ERROR_COUNT) {
                                exceptionStats.count++
                                exceptionStats.timestamp = DeviceUtils.getCurrentTimeMillis()
                                entry = if (entry != null) {
                                    entry.setValue(exceptionStats)
                                    entry
                                } else {
                                    // Only a new location stores the message, so each entry keeps
                                    // the first message seen there.
                                    AbstractMap.SimpleEntry(msg, exceptionStats)
                                }
                                synchronized(lock) {
                                    exceptions[sb] = entry
                                }
                            }
                            // Only the first matching frame counts; exceptions without one are
                            // ignored.
                            return
                        }
                    }
                }
            }
        } catch (t: Throwable) {
            recordException(Exception("Could not collect exception: ${t.message}"))
            Exception(t)
        }
    }
}
