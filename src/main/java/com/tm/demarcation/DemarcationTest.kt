/*
 * Abstract base holding a mutable list of single-test configurations, each pairing a latency
 * endpoint and payload size with a timeout, a test index and an iteration index.
 */
package com.tm.demarcation

import com.tm.latency.LatencyTestEndpoint
import com.tm.latency.PayloadSize

abstract class DemarcationTest() {

    @JvmField
    val configurations = emptyList<DemarcationSingleTestConfiguration>().toMutableList()

    companion object DEFAULT
    data class DemarcationSingleTestConfiguration(
        val endpoint: LatencyTestEndpoint,
        val payloadSize: PayloadSize,
        val singleTestTimeout: Long,
        val testIndex: Int,
        val iterationIndex: Int,
    )
}
