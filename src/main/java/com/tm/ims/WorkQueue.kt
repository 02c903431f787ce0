/*
 * Builds the ordered list of work for one cycle. A connection test entry, or its skipped marker,
 * always comes first. At most one of traceroute or latency scan follows it. Each of those two is
 * gated by the time elapsed since its last recorded run, which is read from preference-backed
 * timestamps. Callers must invoke recordWorkRun after a task really runs, or the same task stays
 * due on every rebuild. Traceroute takes priority: the latency scan is considered only when
 * traceroute is not queued.
 */
package com.tm.ims

import com.tm.cell.DeviceUtils
import com.tm.config.Config
import com.tm.connectiontest.SkipReason
import com.tm.events.PreferenceProperty
import com.tm.ims.TaskType.WORK_CONNECTION_TEST
import com.tm.ims.TaskType.WORK_CONNECTION_TEST_SKIPPED
import com.tm.ims.TaskType.WORK_LATENCY_SCAN
import com.tm.ims.TaskType.WORK_TRACEROUTE
import com.tm.log.SdkCore
import com.tm.perf.LogWriter
import com.tm.perf.LogWriter.ApiCallTracker
import com.tm.time.TimeUtils
import java.util.Calendar

class WorkQueue(tmConfiguration: Config) {

    /**
     * With the 0L default and no stored value, the interval checks measure from the epoch and
     * report expired.
     */
    internal var lastTraceRouteDateTime by PreferenceProperty(KEY_LAST_TRACEROUTE_DATETIME, 0L)
    internal var lastLatencyScanDateTime by PreferenceProperty(KEY_LAST_LATENCY_SCAN_DATETIME, 0L)

    val workQueue = ArrayList<TaskType>()
    /**
     * Read once at construction, so later changes to the configuration object do not affect this
     * queue.
     */
    private val intervalMinutes = tmConfiguration.latencyScanConfiguration.triggerIntervalMinutes

    fun initializeQueue(inputs: WorkQueueInputs) {
        // Clearing first makes each call rebuild the queue rather than append to the previous
        // entries.
        workQueue.clear()

        // Always add the connection test, or its skipped marker
        val connectionTestTask = if (inputs.skipReason == SkipReason.NONE) WORK_CONNECTION_TEST else WORK_CONNECTION_TEST_SKIPPED
        workQueue.add(connectionTestTask)

        // Because of short-circuit evaluation, shouldStartTraceRoute and its log line run only
        // when the traceroute flag is on. If any condition fails, the else branch runs: a skip
        // reason other than NONE or PERMISSION_MODULE_DISABLED can still let a latency scan be
        // queued.
        if (SdkCore.getFeatureFlags()?.traceroute == true && shouldStartTraceRoute() &&
            setOf(SkipReason.NONE, SkipReason.PERMISSION_MODULE_DISABLED).contains(inputs.skipReason)) {
            workQueue.add(WORK_TRACEROUTE)
        } else if (shouldStartLatencyScan(intervalMinutes) && inputs.isWifiConnected) {
            workQueue.add(WORK_LATENCY_SCAN)
        }

        LogWriter.recordWithDetail("WorkQueue", "initializeWorkQueue", ApiCallTracker.currentElapsedTime(),
            "connTestSkipReason = ${inputs.skipReason}, queue = $workQueue")
    }

    private fun shouldStartTraceRoute(): Boolean {
        val timestampMs = DeviceUtils.getCurrentTimeMillis()
        // The deadline is the last run plus 10 hours. A last run at 08:00 makes any time after
        // 18:00 expired, but not exactly 18:00, because the comparison is strict.
        val lastRunTimeFrame = Calendar.getInstance().apply {
            timeInMillis = lastTraceRouteDateTime
            add(Calendar.HOUR, 10)
        }
        val currentTime = Calendar.getInstance().apply { timeInMillis = timestampMs }
        val expired = currentTime > lastRunTimeFrame

        LogWriter.recordWithDetail("WorkQueue", "shouldStartTraceRoute", ApiCallTracker.currentElapsedTime(),
            "last run = ${TimeUtils.formatTimestamp(lastTraceRouteDateTime)}, interval = 10h, expired = ${expired}")

        return expired
    }

    private fun shouldStartLatencyScan(intervalMinutes: Int): Boolean {
        val timestampMs = DeviceUtils.getCurrentTimeMillis()
        val lastRunTimeFrame = Calendar.getInstance().apply { this.timeInMillis = lastLatencyScanDateTime }
        // With the default interval of 240 minutes, a last run at 12:00 makes the scan due only
        // after 16:00.
        lastRunTimeFrame.add(Calendar.MINUTE, intervalMinutes)

        val currentTime = Calendar.getInstance().apply { timeInMillis = timestampMs }
        val expired = currentTime > lastRunTimeFrame

        LogWriter.recordWithDetail("WorkQueue", "shouldStartLatencyScan", ApiCallTracker.currentElapsedTime(),
            "last run = ${TimeUtils.formatTimestamp(lastLatencyScanDateTime)}, interval = ${intervalMinutes}min, expired = ${expired}")

        return expired
    }

    /**
     * Stamping with the current device time restarts that task's interval; task types without a
     * timestamp are ignored.
     */
    fun recordWorkRun(taskType: TaskType) {
        when (taskType) {
            WORK_TRACEROUTE -> { lastTraceRouteDateTime = DeviceUtils.getCurrentTimeMillis() }
            WORK_LATENCY_SCAN -> { lastLatencyScanDateTime = DeviceUtils.getCurrentTimeMillis() }
            else -> { /* no-op*/ }
        }
    }

    companion object {
        private const val KEY_LAST_TRACEROUTE_DATETIME = "KEY_LAST_TRACEROUTE_DATETIME"
        private const val KEY_LAST_LATENCY_SCAN_DATETIME = "KEY_LAST_LATENCY_SCAN_DATETIME"
    }
}
