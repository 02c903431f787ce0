/*
 * Converts a NetworkStats.Bucket into a NetworkStatsReader.UsageBucket by copying its uid, time
 * range and byte counts.
 */
package com.tm.history

import android.app.usage.NetworkStats
import android.os.Build
import com.tm.util.safeInvokeIfSdkAtLeast

object WifiBucketMapper : Function1<NetworkStats.Bucket, NetworkStatsReader.UsageBucket> {
    private fun toBucket(bucket: NetworkStats.Bucket): NetworkStatsReader.UsageBucket {
        val companion = NetworkStatsReader.UsageBucket.Companion
        val rxBytes = bucket.rxBytes
        val txBytes = bucket.txBytes
        val uid = bucket.uid
        val startTimeStamp = bucket.startTimeStamp
        val endTimeStamp = bucket.endTimeStamp
        // Roaming and state go through safeInvokeIfSdkAtLeast with Build.VERSION_CODES.N and 0,
        // because Bucket.getRoaming exists only from API level N.
        val roaming =
            companion.safeInvokeIfSdkAtLeast(Build.VERSION_CODES.N, 0) { bucket.roaming }
        val state =
            companion.safeInvokeIfSdkAtLeast(Build.VERSION_CODES.N, 0) { bucket.state }
        // The only difference from MobileBucketMapper is the trailing true argument to the
        // UsageBucket constructor.
        return NetworkStatsReader.UsageBucket(uid, startTimeStamp, endTimeStamp, rxBytes, txBytes, roaming, state, true)
    }

    override fun invoke(bucket: NetworkStats.Bucket): NetworkStatsReader.UsageBucket = toBucket(bucket)
}
