/*
 * Holds what every runner shares: the QualityList supplying configurations, a TransferClient, the
 * run-wide LatencyTestConfiguration and a SupervisorJob. Subclasses implement start and call
 * runTest once per single-test configuration. runTest performs one transfer and turns a thrown
 * ProbeException straight into an error result; otherwise it first delays to pace the run, then
 * maps the probe outcome to LatencyTestResultData or LatencyTestResultError.
 */
package com.tm.speedtest4

import com.tm.transfer.TransferClient
import com.tm.transfer.Transport
import com.tm.demarcation.DemarcationTest
import com.tm.demarcation.QualityList
import com.tm.latency.LatencyTestBase
import com.tm.latency.LatencyTestConfiguration
import com.tm.latency.LatencyTestResultData
import com.tm.latency.LatencyTestResultError
import com.tm.latency.LatencyTestResults
import kotlin.math.max
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay

/**
 * Handles the execution sequence of the latency tests
 */
abstract class SpeedTestRunner {
    /**
     * Must be assigned before start, since SequentialSpeedTest takes its configurations from this
     * list.
     */
    lateinit var testRandomizer: QualityList
    protected val transferClient = TransferClient()
    /**
     * Run-wide settings: runTest reads avgSpeedKbps and interTestDelayMinMsec from it, and runners
     * pass it into the final LatencyTestResults; it must be assigned before start.
     */
    lateinit var testConfiguration: LatencyTestConfiguration
    /**
     * Subclasses add this job to each coroutine they launch, so cancelling it stops the whole run,
     * and as a SupervisorJob a failing child does not cancel its siblings.
     */
    protected val job = SupervisorJob()

    /**
     * The parameter shadows the testConfiguration property, so endpoint, size and timeout come
     * from the parameter and the pacing settings from this.testConfiguration.
     */
    protected suspend fun runTest(testConfiguration: DemarcationTest.DemarcationSingleTestConfiguration) : LatencyTestBase {
        val netData = testConfiguration.endpoint
        val payloadSize = testConfiguration.payloadSize
        val timeRequestSent = System.currentTimeMillis()
        var probeHandle: Transport.ConnectionInfoProvider
        try {
            val connectResult = transferClient.transfer(netData.url, testConfiguration.singleTestTimeout, testSizeInBytes = payloadSize.size)
            probeHandle =  connectResult
        } catch (e: Transport.ProbeException) {

            // Thrown failures return at once without the pacing delay; exception subtypes not
            // listed map to GENERAL_ERROR.
            val errorType = when (e) {
                is Transport.ProbeException.UnknownHostException2 -> LatencyTestResultError.ErrorType.UNKNOWN_HOST
                is Transport.ProbeException.SocketFailure -> LatencyTestResultError.ErrorType.SOCKET_EXCEPTION
                is Transport.ProbeException.ProtocolFailure -> LatencyTestResultError.ErrorType.PROTOCOL_EXCEPTION
                else -> LatencyTestResultError.ErrorType.GENERAL_ERROR
            }
            val url = e.message
            return LatencyTestResultError(testConfiguration.testIndex,
                testConfiguration.iterationIndex,
                netData,
                payloadSize,
                errorMessage = e.message,
                errorType = errorType
            )
        }
        val intervalSinceRequestSent = System.currentTimeMillis() - timeRequestSent

        // Wait for the time the payload would take at the configured average speed, minus the time already spent
        val delayMsec = ((payloadSize.size * 8).toDouble() / this.testConfiguration.avgSpeedKbps).toLong() - intervalSinceRequestSent
        // Payload bits divided by kbps gives milliseconds: 125,000 bytes at 1,000 kbps is 1,000
        // ms, so a 300 ms transfer leaves 700 ms; a 1,200 ms transfer gives -200, raised to
        // interTestDelayMinMsec.
        val finalDelayMsec = max(delayMsec, this.testConfiguration.interTestDelayMinMsec)
        delay(finalDelayMsec)

        when (probeHandle.status) {
            is Transport.ProbeOutcome.SuccessOutcome -> {
                // The resolved address, when present, is written into the endpoint object taken
                // from the test configuration, so that configuration's endpoint carries it
                // afterwards.
                probeHandle.inetHandle.hostAddress?.let {
                    netData.ip = it
                }
                val successEntry = (probeHandle.status as Transport.ProbeOutcome.SuccessOutcome)

                return LatencyTestResultData(testConfiguration.testIndex,
                    testConfiguration.iterationIndex,
                    netData,
                    successEntry.responseTimeMsec,
                    payloadSize,
                    successEntry.startTimestamp, successEntry.stopTimestamp, successEntry.startNanos, successEntry.stopNanos, finalDelayMsec)
            }
            is Transport.ProbeOutcome.FailureOutcome -> {
                val url = netData.url
                val errorEntry = (probeHandle.status as Transport.ProbeOutcome.FailureOutcome)
                // Timeouts get their own TIMEOUT type, which SequentialSpeedTest counts separately
                // from other errors against maxFailureCount.
                val errorType = when(errorEntry) {
                    is Transport.ProbeOutcome.FailureOutcome.TimeoutOutcome -> LatencyTestResultError.ErrorType.TIMEOUT
                    is Transport.ProbeOutcome.FailureOutcome.IoErrorOutcome -> LatencyTestResultError.ErrorType.IO_ERROR
                    else -> LatencyTestResultError.ErrorType.GENERAL_ERROR
                }
                probeHandle.inetHandle.hostAddress?.let {
                    netData.ip = it
                }
                return LatencyTestResultError(testConfiguration.testIndex,
                    testConfiguration.iterationIndex,
                    netData,
                    payloadSize,
                    errorEntry.startTimestamp(), errorEntry.stopTimestamp(), errorEntry.startNanos(), errorEntry.stopNanos(), finalDelayMsec,
                    errorMessage = errorEntry.errorMessage(),
                    errorType = errorType
                )
            }
        }
    }


    /**
     * Starts the test sequence run
     * @param onNextStep callback that's called with the result of each internal test
     * @param onTestResults callback that's called with the final result array of the test sequence
     */
    abstract fun start(onTestResults: (LatencyTestResults) -> Unit, onNextStep: (LatencyTestBase) -> Unit)


    companion object {
    }
}
