/*
 * Both queries read traffic for one network type and subscriber between two times: querySummary
 * returns aggregated buckets and queryDetails returns per-interval history.
 */
package com.tm.core2

import android.app.Application
import android.app.usage.NetworkStats
import android.app.usage.NetworkStatsManager

/**
 * Per-UID traffic summaries from the NetworkStatsManager; null when the service is unavailable.
 */
class NetworkStatsHelper(@JvmField val context: Application) {

    /**
     * The service is looked up on first use, and the result, null included, is kept, so both
     * queries share one manager.
     */
    @JvmField
    val networkStatsManagerLazy = lazy {
        context.getSystemService(NetworkStatsManager::class.java)
    }

    fun querySummary(networkType: Int, subscriberId: String?, startTime: Long, endTime: Long): NetworkStats? =
        networkStatsManagerLazy.value?.querySummary(networkType, subscriberId, startTime, endTime)

    fun queryDetails(networkType: Int, subscriberId: String?, startTime: Long, endTime: Long): NetworkStats? =
        networkStatsManagerLazy.value?.queryDetails(networkType, subscriberId, startTime, endTime)
}
