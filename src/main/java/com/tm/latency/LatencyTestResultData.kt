package com.tm.latency

/**
 * Only startTimestamp and testEndpoint are passed to LatencyTestBase; the timing and index fields
 * exist only in this class.
 */
data class LatencyTestResultData (
    val testIndex : Int,
    val iterationIndex : Int,
    val testEndpoint: LatencyTestEndpoint,
    val responseTimeMsec: Long,
    val payloadSize: PayloadSize,
    val startTimestamp : Long,
    val stopTimestamp: Long,
    val startNanos : Long,
    val stopNanos: Long,
    val intertestDelayMsec : Long
) : LatencyTestBase(startTimestamp,testEndpoint)
