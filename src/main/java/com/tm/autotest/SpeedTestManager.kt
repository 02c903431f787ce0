package com.tm.autotest

import com.tm.callback.JsonObject

/**
 * The controller's auto speed test part: the scheduler that runs the sequences the task
 * configuration brings, and the report of the sequence it runs.
 */
class SpeedTestManager {
    @JvmField
    val scheduler = AutoTestScheduler()

    /** Appends the running sequence's "ATCFG" report; nothing while none runs. */
    fun appendTo(sb: StringBuilder) {
        val config = scheduler.config ?: return
        val report = JsonObject()
        config.onResult(report)
        sb.append(report.toString())
    }
}
