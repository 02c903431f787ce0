package com.tm.tokens

import com.tm.latency.LatencyTestResults

/**
 * Hands a finished test sequence's results on to the caller's callback.
 */
class TokenHolder {
    fun useResults(results: LatencyTestResults, onResults: (LatencyTestResults) -> Unit) = onResults(results)
}
