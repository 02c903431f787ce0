/*
 * Result of a data transfer test; its text always reports zero throughput.
 */
package com.ixvoza.netperform.speedtest.result

class DataTransferResult() : TaskResult() {
    override fun toString(): String {
        return "DataTransferResult: Throughput [KBits]: 0.0";
    }
}
