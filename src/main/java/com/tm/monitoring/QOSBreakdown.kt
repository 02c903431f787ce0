/*
 * Holds four Long service-time totals, each zero unless passed in.
 */
package com.tm.monitoring

import androidx.annotation.Keep

@Keep
data class QOSBreakdown(
    val timeFullService: Long = 0,
    val timeLimitedService: Long = 0,
    val timeNoService: Long = 0,
    val totalTime: Long = 0
)
