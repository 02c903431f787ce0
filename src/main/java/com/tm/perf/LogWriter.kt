/*
 * Records API-call timings as PerfEvents and saves each as an encoded entry in a cache file. Every
 * record entry point feeds recordInternal, which lazily gets the single shared LogWriter, converts
 * an elapsed-clock timestamp to wall-clock milliseconds and calls append; append serializes writes
 * on its lock. Nothing is recorded when feature flags exist with logServer false.
 */
package com.tm.perf

import android.os.SystemClock
import com.tm.callback.JsonObject
import com.tm.log.SdkCore
import com.tm.util.CacheFiles
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

internal open class LogWriter {

    val lock = ReentrantLock()

    /**
     * Successful writes by this instance; it only grows, so after MAX_PERF_LOGS entries every
     * further event is dropped.
     */
    var count = 0

    fun append(event: PerfEvent) {
        // count rises only when writeLog returns normally, so failed writes do not use up the cap
        // of 1000.
        if (this.count < MAX_PERF_LOGS) {
            lock.withLock {
                try {
                    writeLog(event)
                    count++
                } catch (perfMaybeEx: Throwable) {
                    SdkCore.logThrowable(perfMaybeEx)
                }
            }
        }
    }

    // Source of the elapsed-time clock used for event timestamps
    open class Guard {
        fun elapsedRealtime(): Long = SystemClock.elapsedRealtime()
    }

    companion object ApiCallTracker {

        private var instance: LogWriter? = null

        private val guard = Guard()

        private const val MAX_PERF_LOGS = 1000

        fun recordMethodCall(methodName: String, startTimeNs: Long) {
            // Passing the start as the end makes the stored duration 0.
            recordInternal(
                className = "NetPerformContext",
                methodName = methodName,
                payload = null,
                timestampNs = startTimeNs,
                endTimeNs = startTimeNs
            )
        }

        fun recordWithDetail(className: String, methodName: String, timestampNs: Long, payload: String?) {
            synchronized(this) {
                recordInternal(
                    className = className,
                    methodName = methodName,
                    payload = payload,
                    timestampNs = timestampNs,
                    endTimeNs = timestampNs
                )
            }
        }

        fun recordTimed(className: String, methodName: String, startTimeNs: Long, endTimeNs: Long) {
            recordInternal(
                className = className,
                methodName = methodName,
                payload = null,
                timestampNs = startTimeNs,
                endTimeNs = endTimeNs
            )
        }

        @Synchronized
        fun getInstance(): LogWriter {
            if (instance == null) {
                instance = LogWriter()
            }
            return checkNotNull(instance)
        }

        fun recordInternal(
            className: String,
            methodName: String,
            payload: String?,
            timestampNs: Long,
            endTimeNs: Long
        ) {
            val writer = getInstance()
            synchronized(writer) {
                try {
                    if (SdkCore.getFeatureFlags()?.logServer != false) {
                        // A duration is kept only for a positive start before the end, e.g. 1000
                        // to 1500 gives 500; a start of 0 or equal times give 0.
                        val hasEnd = endTimeNs > timestampNs && timestampNs >= 1L
                        val duration = if (hasEnd) endTimeNs - timestampNs else 0L
                        // Age of the event on the elapsed-realtime clock, used to back-date the
                        // wall time: elapsedRealtime 5000 and timestamp 4800 give 200, subtracted
                        // from currentTimeMillis; a non-positive timestamp uses the current time.
                        val currentElapsed = if (timestampNs > 0L) {
                            currentElapsedTime() - timestampNs
                        } else 0L
                        val wallClockMs = System.currentTimeMillis() - currentElapsed
                        // Payload follows a #, e.g. start#wifi.
                        val displayMessage = payload?.let { "$methodName#$it" } ?: methodName
                        writer.append(
                            PerfEvent(
                                type = PerfEvent.EventType.API_CALL,
                                wallClockMs = wallClockMs,
                                category = className,
                                message = displayMessage,
                                durationNs = duration
                            )
                        )
                    }
                } catch (ignored: Exception) {
                    SdkCore.logException(ignored)
                }
            }
        }

        fun currentElapsedTime(): Long {
            return guard.elapsedRealtime()
        }

        /**
         * Wraps the event under key e, encodes it with the apilogs tag and saves it to
         * ro_logs.dat; a null encoding is skipped without error.
         */
        private fun writeLog(event: PerfEvent) {
            val jsonObject = JsonObject().apply {
                putSerializable("e", event)
            }
            val encodedEntry = CacheFiles.encodeEntry(
                "apilogs".toByteArray(Charsets.UTF_8),
                jsonObject.toString().toByteArray(Charsets.UTF_8)
            )
            if (encodedEntry != null) {
                CacheFiles.saveFile("ro_logs.dat", encodedEntry)
            }
        }
    }
}
