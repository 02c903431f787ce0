/*
 * Immutable, serializable settings for a latency test run, with a default for every parameter.
 */
package com.tm.latency

import java.io.Serializable

data class LatencyTestConfiguration(
    val randomizerType: LoadBalancingPolicy = LoadBalancingPolicy.ROUND_ROBIN,
    val endpoints: List<LatencyTestEndpoint> = emptyList(),
    val avgSpeedKbps: Long = 100,
    val singleTestTimeoutMsec : Long = 1000,
    val sequenceTimeoutMsec : Long = 30000,
    val maxFailureCount: Int = 3,
    val iterationCount : Int = 5,
    val threadCount: Int = 1,
    val payloadSizes: List<PayloadSize> = listOf(
            PayloadSize.P64,
            PayloadSize.P128,
            PayloadSize.P256,
            PayloadSize.P512,
            PayloadSize.P1024,
            PayloadSize.P1440
    ),
    val totalTestCount : Int = payloadSizes.size * iterationCount*endpoints.size,
    val interTestDelayMinMsec: Long = 10
): Serializable
