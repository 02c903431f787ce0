package com.tm.core2

import android.app.usage.NetworkStats
import android.os.RemoteException
import at.galvevio.android.meina1.ui.core.MeinA1Application
import android.app.Application
import com.tm.netapi.NetworkEventListener

internal class ContentManager(
    val context: Application,
) : NetworkEventListener {
    /**
     * Resolved on first use; if it is null, both queries return null.
     */
    private val networkStatsManager by lazy { context.getSystemService(android.content.Context.NETWORK_STATS_SERVICE) as? android.app.usage.NetworkStatsManager }

    /**
     * Queries a summary of network statistics.
     *
     * @param networkType Specifies what kind of network this query is about.
     * @param subscriberId The subscriber id matching network stats that are queried. An empty id
     * is passed on as null.
     * @param startTime Start of period.
     * @param endTime End of period.
     * @return Summary buckets, or null if the service is not available.
     * @throws RemoteException
     */
    @Throws(RemoteException::class)
    fun querySummary(
        networkType: Int,
        subscriberId: String?,
        startTime: Long,
        endTime: Long
    ): NetworkStats? {
        // Summary buckets are aggregated over the whole interval, with times in milliseconds since
        // the epoch. The caller should close the returned NetworkStats after reading it.
        return networkStatsManager?.querySummary(
            networkType,
            subscriberId?.ifEmpty { null },
            startTime,
            endTime
        )
    }

    /**
     * Queries a detailed listing of network statistics.
     *
     * @param networkType Specifies what kind of network this query is about.
     * @param subscriberId The subscriber id matching network stats that are queried. An empty id
     * is passed on as null.
     * @param startTime Start of period.
     * @param endTime End of period.
     * @return Detailed network statistics, or null if the service is not available.
     * @throws RemoteException
     */
    @Throws(RemoteException::class)
    fun queryDetails(
        networkType: Int,
        subscriberId: String?,
        startTime: Long,
        endTime: Long
    ): NetworkStats? {
        // Unlike querySummary, buckets here are split over time within the interval. Close the
        // returned NetworkStats after reading.
        return networkStatsManager?.queryDetails(
            networkType,
            subscriberId?.ifEmpty { null },
            startTime,
            endTime
        )
    }

    companion object Defaults
}
