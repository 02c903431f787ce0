/*
 * Records one latency measurement: test and iteration indexes, payload, response time, wall-clock
 * and nanosecond start and stop times, and the delay before it.
 */
package com.tm.latency

data class LatencyTestResultData (
    val testIndex : Int,
    val iterationIndex : Int,
    override val testEndpoint: LatencyTestEndpoint,
    val responseTimeMsec: Long,
    val payloadSize: PayloadSize,
    override val startTimestamp : Long,
    val stopTimestamp: Long,
    val startNanos : Long,
    val stopNanos: Long,
    val intertestDelayMsec : Long
) : LatencyTestBase(startTimestamp,testEndpoint)
