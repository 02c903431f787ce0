/*
 * Reads per-uid network traffic from Android's NetworkStats, for mobile or Wi-Fi and as detail or
 * summary queries, and turns each platform bucket into a UsageBucket that can write itself into a
 * JsonObject. Each reader takes the stats helper from ServiceLocator and hands the result to
 * BucketHelper.toBucketList with a mapper. A SecurityException sets the shared securityDenied
 * flag, so while it stays set every reader skips the query and returns an empty list. Other query
 * exceptions are logged and also give an empty list. BucketHelper can then merge buckets per uid.
 */
package com.tm.history

import android.app.usage.NetworkStats
import android.net.ConnectivityManager
import com.tm.callback.JsonObject
import com.tm.callback.ResultListener
import com.tm.core2.ServiceLocator
import com.tm.log.SdkCore
import java.util.Objects

object NetworkStatsReader {

    /** Mobile (TYPE_MOBILE), details */
    fun readMobileBuckets(subscriberId: String?, startMs: Long, endMs: Long): List<UsageBucket> {
        // With securityDenied already set, no query is made and stats stays null.
        val stats = if (securityDenied) null
        else {
            val helper = ServiceLocator.getInstance().networkStatsHelper
            try {
                helper.queryDetails(
                    ConnectivityManager.TYPE_MOBILE,
                    subscriberId,
                    startMs,
                    endMs
                )
            } catch (e: SecurityException) {
                // Setting the flag stops all four readers from querying again, not just this one.
                securityDenied = true
                null
            } catch (e: Exception) {
                SdkCore.logException(e)
                null
            }
        }
        // use closes the NetworkStats once the buckets are read, also when reading throws; with
        // null stats the block still runs and toBucketList returns an empty list.
        return stats.use { BucketHelper.toBucketList(it, BucketHelper.detailsMapper) }
    }

    /** Wi-Fi (TYPE_WIFI), details */
    fun readWifiBuckets(startMs: Long, endMs: Long): List<UsageBucket> {
        val stats = if (securityDenied) null
        else {
            val helper = ServiceLocator.getInstance().networkStatsHelper
            try {
                helper.queryDetails(
                    ConnectivityManager.TYPE_WIFI,
                    "",
                    startMs,
                    endMs
                )
            } catch (e: SecurityException) {
                securityDenied = true
                null
            } catch (e: Exception) {
                SdkCore.logException(e)
                null
            }
        }
        return stats.use { BucketHelper.toBucketList(it, BucketHelper.detailsMapper) }
    }

    /** Mobile (TYPE_MOBILE), summary */
    fun queryMobileBuckets(subscriberId: String, startMs: Long, endMs: Long): List<UsageBucket> {
        // The outer try also covers reading and closing the buckets, so a failure there gives an
        // empty list instead of propagating as in the details readers.
        return try {
            // A null result leaves the function early with an empty list through the elvis return,
            // so use below only sees a non-null stats.
            val stats = if (securityDenied) null
            else {
                val helper = ServiceLocator.getInstance().networkStatsHelper
                try {
                    helper.querySummary(ConnectivityManager.TYPE_MOBILE, subscriberId, startMs, endMs)
                } catch (e: SecurityException) {
                    securityDenied = true
                    null
                } catch (t: Exception) {
                    SdkCore.logException(t)
                    null
                }
            } ?: return emptyList()
            stats.use { BucketHelper.toBucketList(it, BucketHelper.summaryMapper) }
        } catch (e: Exception) {
            emptyList()
        }
    }

    /** Wi-Fi (TYPE_WIFI), summary */
    fun queryWifiBuckets(startMs: Long, endMs: Long): List<UsageBucket> {
        return try {
            val stats = if (securityDenied) null
            else {
                val helper = ServiceLocator.getInstance().networkStatsHelper
                try {
                    helper.querySummary(ConnectivityManager.TYPE_WIFI, "", startMs, endMs)
                } catch (e: SecurityException) {
                    securityDenied = true
                    null
                } catch (t: Exception) {
                    SdkCore.logException(t)
                    null
                }
            } ?: return emptyList()
            stats.use { BucketHelper.toBucketList(it, BucketHelper.summaryMapper) }
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * One traffic entry for a uid over a time range; roaming and state default to 0 and synthetic
     * to false when the caller gives none.
     */
    open class UsageBucket(
        val uid: Int,
        val startTs: Long,
        val endTs: Long,
        val rxBytes: Long,
        val txBytes: Long,
        val roaming: Int = 0,
        val state: Int = 0,
        val synthetic: Boolean = false
    ) : ResultListener {

        /**
         * Writes traffic, time range, roaming, state and synthetic under fixed keys; uid is not
         * written.
         */
        override fun onResult(message: JsonObject) {
            message.putLong("rx", rxBytes)
            message.putLong("tx", txBytes)
            message.putTimestamp(startTs, "startTs")
            message.putTimestamp(endTs, "endTs")
            message.putInt("roaming", roaming)
            message.putInt("state", state)
            message.putBoolean("synthetic", synthetic)
        }

        /**
         * Compares every field except synthetic, so buckets differing only in that flag are equal;
         * the exact class check means a DisplayBucket never equals a plain UsageBucket with the
         * same values.
         */
        final override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || javaClass != other.javaClass) return false
            val that = other as UsageBucket
            return this.rxBytes == that.rxBytes &&
                    this.txBytes == that.txBytes &&
                    this.uid == that.uid &&
                    this.startTs == that.startTs &&
                    this.endTs == that.endTs &&
                    this.roaming == that.roaming &&
                    this.state == that.state
        }

        /**
         * Hashes the same fields that equals compares, keeping the two consistent.
         */
        final override fun hashCode() =
            Objects.hash(rxBytes, txBytes, uid, startTs, endTs, roaming, state)

        companion object
    }

    /**
     * Always uses uid 1 with roaming and state left at 0; equals ignores displayOn, so two
     * DisplayBuckets differing only in it are equal.
     */
    class DisplayBucket(
        startTs: Long,
        endTs: Long,
        rxBytes: Long,
        txBytes: Long,
        val displayOn: Boolean
    ) : UsageBucket(1, startTs, endTs, rxBytes, txBytes) {

        /**
         * Writes displayOn in place of roaming, state and synthetic.
         */
        override fun onResult(message: JsonObject) {
            message.putLong("rx", rxBytes)
            message.putLong("tx", txBytes)
            message.putTimestamp(startTs, "startTs")
            message.putTimestamp(endTs, "endTs")
            message.putBoolean("displayOn", displayOn)
        }
    }

    object BucketHelper {

        /**
         * Copies every value out of the platform bucket into a new UsageBucket, so later refills
         * of that bucket leave earlier results unchanged.
         */
        val detailsMapper: (NetworkStats.Bucket) -> UsageBucket = { bucket ->
            UsageBucket(
                bucket.uid,
                bucket.startTimeStamp,
                bucket.endTimeStamp,
                bucket.rxBytes,
                bucket.txBytes,
                bucket.roaming,
                bucket.state
            )
        }

        /**
         * Copies the same fields as detailsMapper; the summary readers pass this one.
         */
        val summaryMapper: (NetworkStats.Bucket) -> UsageBucket = { bucket ->
            UsageBucket(
                bucket.uid,
                bucket.startTimeStamp,
                bucket.endTimeStamp,
                bucket.rxBytes,
                bucket.txBytes,
                bucket.roaming,
                bucket.state
            )
        }

        fun toBucketList(
            stats: NetworkStats?,
            mapper: (NetworkStats.Bucket) -> UsageBucket
        ): List<UsageBucket> {
            if (stats == null) {
                return emptyList()
            }
            // 64 is only the starting capacity; the list grows for more entries.
            val out = ArrayList<UsageBucket>(64)
            // the same Bucket instance is refilled for every entry
            val bucket = NetworkStats.Bucket()
            while (stats.hasNextBucket()) {
                // getNextBucket overwrites the shared bucket, so the mapper must read it before
                // the next turn of the loop.
                stats.getNextBucket(bucket)
                val usageBucket = mapper(bucket)
                out.add(usageBucket)
            }
            return out
        }

        /** Sums traffic per uid; the merged bucket takes the time range of the first entry. */
        fun mergeBuckets(items: List<UsageBucket>): ArrayList<UsageBucket> {
            // For example, uid 10 entries with rx 100 over 0 to 5 and rx 50 over 5 to 10 merge to
            // rx 150 over 0 to 5; roaming and state become -1, and synthetic is true if any entry
            // had it.
            val byKey = items.groupBy { it.uid }
                .filterValues { it.isNotEmpty() }
                .mapValues { (k, v) ->
                    UsageBucket(
                        uid = k,
                        startTs = v.first().startTs,
                        endTs = v.first().endTs,
                        rxBytes = v.sumOf { it.rxBytes },
                        txBytes = v.sumOf { it.txBytes },
                        roaming = -1,
                        state = -1,
                        synthetic = v.any { it.synthetic }
                    )
                }
            // groupBy keeps the order in which each uid first appears, and the result is copied
            // into a new ArrayList.
            return ArrayList(byKey.values)
        }
    }

    @JvmField
    var securityDenied = false
}
