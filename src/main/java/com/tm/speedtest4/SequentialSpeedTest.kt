package com.tm.speedtest4

import com.tm.latency.LatencyTestBase
import com.tm.latency.LatencyTestResultError
import com.tm.latency.LatencyTestResults
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Executes the test in a sequential way, consuming QualityList's test sequence, and returns the result when the maximum error count is reached or there are no more tests left
 */
internal class SequentialSpeedTest(private val scope: CoroutineScope) : SpeedTestRunner() {

    override fun start(onTestResults: (LatencyTestResults) -> Unit, onNextStep: (LatencyTestBase) -> Unit) {
        // The results and both counters are local to this call, so each start begins from zero.
        val results: MutableList<LatencyTestBase> = mutableListOf()
        var timeoutCount = 0
        var errorCount = 0

        scope.launch(Dispatchers.Main + job) {
            while(true) {
                // Removes configurations from the shared list as it goes; when the list is empty
                // the loop ends and whatever was collected is still reported.
                val testConfig = testRandomizer.configurations.removeFirstOrNull() ?: break

                val result = runTest(testConfig)
                results.add(result)
                //repeat as many times as there's something left to test
                onNextStep(result)
                if (result is LatencyTestResultError) {
                    // Timeouts and other errors are counted separately against the same limit and
                    // never reset. With a limit of 3, two timeouts and two socket errors do not
                    // stop the run.
                    if (result.errorType == LatencyTestResultError.ErrorType.TIMEOUT) {
                        timeoutCount++
                        if (timeoutCount >= testConfiguration.maxFailureCount) {
                            // Breaking still delivers the partial results below.
                            break
                        }
                    } else {
                        errorCount++
                        if (errorCount >= testConfiguration.maxFailureCount) {
                            break
                        }
                    }
                }
            }
            //the last one calls onTestResults:
            onTestResults(LatencyTestResults(results, testConfiguration))
        }
    }
}
