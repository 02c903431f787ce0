/*
 * Holds one ping target's URL, label, note and count, plus running latency figures in
 * milliseconds: sum, minimum, maximum and last, all starting at 0.0.
 */
package com.tm.httpmetrics

import com.tm.probe.PingTask.PingType

class PingRequest (
    pingType: PingType,
    url: String,
    label: String?,
    count: Int,
    note: String?
) {
    val url = url
    val label = label
    var note = note
    var count = count
    var sumMsec = 0.0
    var minMsec = 0.0
    var maxMsec= 0.0
    var lastMsec= 0.0
}
