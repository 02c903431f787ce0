package com.tm.history

import android.app.usage.NetworkStats
import com.tm.time.TimeUtils

/**
 * Roaming and non-roaming byte totals per day, derived from usage buckets.
 */
object UsageAggregates {
    data class UsageAggregate(
        var nonRoamingRx: Long = 0,
        var nonRoamingTx: Long = 0,
        var roamingRx: Long = 0,
        var roamingTx: Long = 0,
    )

    /**
     * Groups the buckets by the start of the day they begin in and sums their
     * traffic, split into roaming and non-roaming.
     */
    fun groupByTimestamp(usageBuckets: List<NetworkStatsReader.UsageBucket>): LinkedHashMap<Long, UsageAggregate> {
        val grouped = LinkedHashMap<Long, MutableList<NetworkStatsReader.UsageBucket>>()
        for (b in usageBuckets) {
            // Buckets are keyed by the day they start in, so a bucket that crosses midnight counts
            // fully toward its first day.
            val key = TimeUtils.startOfDay(b.startTs)
            grouped.getOrPut(key) { mutableListOf() }.add(b)
        }
        val result = LinkedHashMap<Long, UsageAggregate>()
        for ((key, buckets) in grouped) {
            val agg = UsageAggregate()
            for (b in buckets) {
                // Any roaming value other than ROAMING_YES, including the 0 used before N, counts
                // as non-roaming.
                if (b.roaming == NetworkStats.Bucket.ROAMING_YES) {
                    agg.roamingRx += b.rxBytes
                    agg.roamingTx += b.txBytes
                } else {
                    agg.nonRoamingRx += b.rxBytes
                    agg.nonRoamingTx += b.txBytes
                }
            }
            result[key] = agg
        }
        return result
    }
}
