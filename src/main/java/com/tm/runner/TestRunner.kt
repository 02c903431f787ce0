/*
 * Defines a contract for configuring, initializing and running a latency test with completion and
 * progress callbacks. defaultRunner lazily creates one shared DefaultTestRunner on first access.
 */
package com.tm.runner

import com.tm.latency.LatencyTestConfiguration
import com.tm.latency.LatencyTestResults

interface TestRunner {
    companion object {
        val defaultRunner = lazy {
            DefaultTestRunner()
        }
    }

    fun runTest(
        onTestFinished: (LatencyTestResults) -> Unit,
        onNextStep: (Any) -> Unit
    )

    fun setConfiguration(configuration: LatencyTestConfiguration)

    fun initialize()
}
