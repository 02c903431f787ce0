/*
 * Common serializable base for latency test steps, holding an optional start timestamp and a test
 * endpoint.
 */
package com.tm.latency

import java.io.Serializable

abstract class LatencyTestBase(open val startTimestamp: Long?, open val testEndpoint: LatencyTestEndpoint) :
    Serializable
