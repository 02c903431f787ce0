package com.tm.latency

import java.io.Serializable

/**
 * Java serialization also needs the steps and configuration to be serializable at runtime.
 */
internal data class LatencyTestResults(val steps: List<LatencyTestStep>, val configuration: LatencyTestConfiguration?) :
    Serializable
