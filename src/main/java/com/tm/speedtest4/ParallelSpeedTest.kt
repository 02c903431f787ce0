/*
 * Runs the latency tests from parallelCount coroutines at once, each looping through runTest,
 * adding every result to one shared list and reporting it via onNextStep. An atomic count of
 * finished coroutines picks the one that delivers the combined LatencyTestResults.
 */
package com.tm.speedtest4

import com.tm.demarcation.DemarcationTest
import com.tm.latency.LatencyTestBase
import com.tm.latency.LatencyTestResults
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Executes tests in parallel, consuming QualityList's test sequence, and returns the result when all tests have been executed
 */
internal class ParallelSpeedTest(private val scope: CoroutineScope, val parallelCount: Int) : SpeedTestRunner() {

    private val results: MutableList<LatencyTestBase> = mutableListOf()
    private val completedCount = AtomicInteger(0)

    override fun start(onTestResults: (LatencyTestResults) -> Unit, onNextStep: (LatencyTestBase) -> Unit) {
        results.clear()//reset
        completedCount.set(0)
        for(i in 0 until parallelCount) {
            scope.launch(Dispatchers.Main + job) {
                // The range is inclusive, so each coroutine runs DEFAULT_COUNT + 1 tests; with
                // DEFAULT_COUNT at 0 that is one test.
                for(i in 0..DEFAULT_COUNT){
                    val testConfig = getNextTestConfiguration()

                    val result = runTest(testConfig)
                    results.add(result)

                    onNextStep(result)
                }
                //the last one calls onTestResults:
                val testCompleteCount = completedCount.incrementAndGet()
                // With parallelCount 3, only the third increment returns 3; if parallelCount is 0
                // no coroutine starts and onTestResults is never called.
                if(testCompleteCount == parallelCount){
                    onTestResults(LatencyTestResults(results, testConfiguration))
                }
            }
        }
    }

    private fun getNextTestConfiguration() : DemarcationTest.DemarcationSingleTestConfiguration {
        throw NotImplementedError("This method is not implemented yet")
    }

    companion object {
        val DEFAULT_COUNT = 0
    }
}
