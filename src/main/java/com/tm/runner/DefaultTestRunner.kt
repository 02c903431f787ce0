/*
 * Runs a latency test by choosing a sequential or parallel worker, building a round-robin schedule
 * of endpoint and payload tests, and starting the worker. Calls must happen in order:
 * setConfiguration before runTest, because the lateinit configuration is read there, and
 * initialize before runTest, because otherwise the controller is null and runTest raises "library
 * not initialized". Finished results pass through TokenHolder.useResults before they reach
 * onTestFinished, while progress steps are forwarded unchanged.
 */
package com.tm.runner

import com.tm.demarcation.DemarcationTest
import com.tm.demarcation.DescendingQualityComparator
import com.tm.demarcation.QualityList
import com.tm.latency.LatencyTestConfiguration
import com.tm.latency.LatencyTestResults
import com.tm.latency.LoadBalancingPolicy
import com.tm.speedtest4.LegacyCompat
import com.tm.speedtest4.ParallelSpeedTest
import com.tm.speedtest4.SequentialSpeedTest
import com.tm.tokens.TokenHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class DefaultTestRunner: TestRunner {

    private val tokenHolder = TokenHolder()
    private var latencyTestController: LegacyCompat? = null

    private lateinit var configuration: LatencyTestConfiguration
    private lateinit var scope: CoroutineScope

    override fun setConfiguration(newConfiguration: LatencyTestConfiguration) {
        configuration = newConfiguration
    }

    override fun initialize() {
        // Each call creates a new IO-dispatcher scope and a new controller, replacing any previous
        // ones.
        scope = CoroutineScope(Dispatchers.IO)
        latencyTestController = LegacyCompat()
    }

    override fun runTest(
        onTestFinished: (LatencyTestResults) -> Unit,
        onNextStep: (Any) -> Unit
    ) {
        latencyTestController?.let {
            // A threadCount of exactly 1 selects SequentialSpeedTest. Any other value is passed as
            // the thread count to ParallelSpeedTest.
            it.worker = if (configuration.threadCount == 1) {
                SequentialSpeedTest(scope)
            } else {
                ParallelSpeedTest(scope, configuration.threadCount)
            }
            val runner = it.worker
            runner.testConfiguration = configuration

            runner.testRandomizer = when (configuration.randomizerType) {
                LoadBalancingPolicy.ROUND_ROBIN -> {
                    QualityList().also { newList ->
                        val items = newList.configurations
                        items.clear()

                        val iterations = configuration.iterationCount
                        val payloads = configuration.payloadSizes
                        // Payload sizes are ordered by DescendingQualityComparator, so every
                        // iteration walks the sizes in that same order.
                        val sortedSizes = payloads.sortedWith(DescendingQualityComparator())

                        // Test ids start at 1 and run on across all loops, and index records the
                        // iteration number. Example: 2 iterations, 2 sizes and 3 endpoints give 12
                        // items with ids 1 to 12, with endpoints varying fastest. An
                        // iterationCount of 0 produces no items because 1..0 is empty.
                        var testId = 1
                        for (index in 1..iterations) {
                            for (sortedSize in sortedSizes) {
                                for (endpoint in configuration.endpoints) {
                                    val item = DemarcationTest.DemarcationSingleTestConfiguration(
                                        endpoint,
                                        sortedSize,
                                        configuration.singleTestTimeoutMsec,
                                        testId++,
                                        index
                                    )
                                    items.add(item)
                                }
                            }
                        }

                        configuration.iterationCount * configuration.endpoints.size * configuration.payloadSizes.size
                    }
                }
            }

            // The worker calls the first callback with the results and the second with each
            // progress step.
            runner.start(
                { results ->
                    tokenHolder.useResults(results) { onTestFinished(it) }
                },
                { step ->
                    onNextStep(step)
                }
            )
        } ?: error("library not initialized")
    }
}
