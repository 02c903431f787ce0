/*
 * Runnable that reports one HTTP result to the owner's callback and then starts the next queued
 * job, a traceroute or a latency scan; with no callback it does nothing.
 */
package com.tm.connectiontest

import com.tm.httpmetrics.HttpConnectionResult
import com.tm.perf.LogWriter
import com.tm.ims.TaskType

class NextWorkTask(val owner: ConnTestTask, val timestamp: Long, val result: HttpConnectionResult) : Runnable {
    override fun run() {
        owner.callback?.let { manager ->
            manager.reportResult(timestamp, result)
            // Takes at most one job off the front of the queue per run; an empty queue gives null
            // and nothing more starts.
            val work = manager.scheduler.workQueue.removeFirstOrNull()
            work?.toString()
            when (work) {
                TaskType.WORK_TRACEROUTE -> manager.runTraceroute()
                TaskType.WORK_LATENCY_SCAN -> manager.runLatencyScan()
                null -> Unit
                else -> LogWriter.recordWithDetail("RO.ConnSetups", "performNextWork", LogWriter.currentElapsedTime(), "unexpected work: $work")
            }
        }
    }
}
