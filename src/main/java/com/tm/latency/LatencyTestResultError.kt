/*
 * Records one failed latency test iteration: which test and iteration it was, the endpoint and
 * payload size, optional timings, delay and message, and a categorized error type.
 */
package com.tm.latency

data class LatencyTestResultError(
    val testIndex: Int,
    val iterationIndex: Int,
    override val testEndpoint: LatencyTestEndpoint,
    val payloadSize: PayloadSize,
    override val startTimestamp: Long? = null,
    val stopTimestamp: Long? = null,
    val startNanos: Long? = null,
    val stopNanos: Long? = null,
    val intertestDelayMsec: Long? = null,
    val errorMessage: String? = null,
    val errorType: ErrorType
) : LatencyTestBase(startTimestamp, testEndpoint) {

    /**
     * Each error category carries a fixed numeric code, from 1 to 6.
     */
    enum class ErrorType(val code: Int) {
        GENERAL_ERROR(1),
        UNKNOWN_HOST(2),
        TIMEOUT(3),
        IO_ERROR(4),
        SOCKET_EXCEPTION(5),
        PROTOCOL_EXCEPTION(6)
    }

}
