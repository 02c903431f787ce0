/*
 * Keeps up to 120 signal samples in a ring buffer and renders a thinned, oldest-first report from
 * them. add stores a sample only if it is at least 1000 newer than the previous slot. buildReport
 * walks backwards from the newest sample, keeps the newest 10 outright, then keeps only samples at
 * least 5000 older than the last one kept, stopping at 30.
 */
package com.tm.counters

import com.tm.signal.CellSignalInfo
import com.tm.time.TimeUtils

class SignalHistory {
    private val entries: ArrayList<Sample> = ArrayList()
    private val capacity: Int = 120
    private val sampleCount: Int = 30
    private var head = 0
    private var wrapped = false

    class Sample(val timestamp: Long, val signalStrength: CellSignalInfo)
    fun add(signal: CellSignalInfo?) {
        if (signal != null) {
            val pos = head
            val ts = signal.createTime
            // Slot 0 is accepted without a gap check, including right after a wrap.
            if (pos <= 0 || (ts - entries[pos - 1].timestamp) >= 1000) {
                val sample = Sample(ts, signal)
                // once the buffer has wrapped, the oldest slot is overwritten
                if (head < entries.size) {
                    entries[head] = sample
                } else {
                    entries.add(head, sample)
                }
                if (++head == capacity) {
                    head = 0
                    wrapped = true
                }
            }
        }
    }

    fun buildReport(): String {
        val positions = ArrayList<Int>(sampleCount)
        var ts = 0L
        var cursor = head
        for (i in 0 until capacity) {
            // Before a wrap the walk stops at slot 0; after one it continues from slot 119, for at
            // most 120 steps.
            if (cursor <= 0) {
                if (!wrapped) break
                cursor = capacity
            }
            val pos = --cursor
            if (i < 10) { // always use last 10 entries
                ts = entries[(pos.also { positions.add(it) })].timestamp
            } else if ((ts - entries[pos].timestamp) >= 5000) {
                ts = entries[(pos.also { positions.add(it) })].timestamp
            }
            if (positions.size == sampleCount) {
                break
            }
        }
        val out = StringBuilder("v{1}")
        // Positions were collected newest first, so reading them backwards emits the report oldest
        // first. For example, head 3 collects [2,1,0] and writes slots 0, 1, 2.
        var i = positions.size
        while (i > 0) {
            val pos = positions[--i]
            val entry = entries[pos]
            val signal = entry.signalStrength
            out.append("i{")
                .append(TimeUtils.formatTimestampWithOffset(entry.timestamp))
                .append("}nwop{")
                .append(entry.signalStrength.cellLocation.formatVersion())
                .append("}")
                .append(signal.toRosigTree())
        }
        return out.toString()
    }
}
