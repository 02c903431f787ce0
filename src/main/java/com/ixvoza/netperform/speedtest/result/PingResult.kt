/*
 * Ping result whose text always shows N/A for every latency figure.
 */
package com.ixvoza.netperform.speedtest.result

class PingResult : TaskResult() {
    override fun toString(): String {
        return "PingResult: Min (ms): N/A, Avg (ms): N/A, Best 3 of 5 (ms): N/A"
    }
}
