package com.tm.connectiontest

import com.tm.httpmetrics.HttpConnectionResult
import com.tm.perf.LogWriter
import com.tm.work.Work

class NextWorkTask(val owner: ConnTestTask, val timestamp: Long, val result: HttpConnectionResult) : Runnable {
    override fun run() {
        // Without a callback nothing is reported and the pending queue is left untouched.
        owner.callback?.let { manager ->
            manager.reportResult(timestamp, result)
            // Each run dequeues at most one work item, after the result is reported.
            val work = manager.scheduler.pendingWork.removeFirstOrNull()
            work?.toString()
            when (work) {
                Work.Traceroute -> manager.runTraceroute()
                Work.Latency -> manager.runLatencyScan()
                null -> Unit
                else -> LogWriter.record("RO.ConnSetups", "performNextWork", LogWriter.timestamp(), "unexpected work: $work")
            }
        }
    }
}
