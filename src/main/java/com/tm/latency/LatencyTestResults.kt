/*
 * Serializable bundle of latency test steps, each a LatencyTestBase, together with an optional
 * test configuration.
 */
package com.tm.latency

import java.io.Serializable

data class LatencyTestResults(val steps: List<LatencyTestBase>, val configuration: LatencyTestConfiguration?) :
    Serializable
