/*
 * Produces the app-usage report for the time since the last query, made of per-app mobile and
 * Wi-Fi buckets plus optional hourly totals. All TrafficStore calls are forwarded to an internal
 * TrafficHistory. dump drives the flow: it derives each network's start time from the checkpoint,
 * capped at seven days back, collects both networks and serialises a UsageReport. Each collect
 * step reads system stats, adds buckets cached in the ConnTestDb listener, then queries and caches
 * the rest up to now, advancing the checkpoint as it goes.
 */
package com.tm.history

import com.tm.trace.TrafficCounters
import com.tm.cell.DeviceUtils
import com.tm.events.CorePrefs
import com.tm.core2.ServiceLocator
import com.tm.core2.TelephonyManagerWrapper
import com.tm.util.ConnTestDb
import com.tm.log.SdkCore
import java.util.Calendar
import java.util.GregorianCalendar

class UsageTracker(private val listener: ConnTestDb) : TrafficStore {
    /**
     * Holds the last queried end time per network. It is loaded from CorePrefs on construction and
     * advanced by the collect methods and updateLastSeen.
     */
    private val lastSeen = Checkpoint()
    private val usageReader = NetworkStatsReader()
    private var mobileEnabled: Boolean = false
    private var wifiEnabled: Boolean = false
    private var mobileHourly: Boolean = false
    private var wifiHourly: Boolean = false
    private val store = TrafficHistory()

    /**
     * Without feature flags, all four switches stay false, so no per-app buckets and no hourly
     * totals are reported. The store records only the networks whose hourly switch is on.
     * Registering the store requires SdkCore.instance to be set, or the !! throws.
     */
    init {
        val featureFlags = SdkCore.getFeatureFlags()
        featureFlags?.let {
            mobileEnabled = it.appsMobile
            wifiEnabled = it.appsWifi
            mobileHourly = it.totalMobile
            wifiHourly = it.totalWifi
        }
        store.recordOnScreenOn = false
        store.recordOnScreenOff = false
        store.recordMobile = mobileHourly
        store.recordWifi = wifiHourly
        SdkCore.instance!!.moduleRegistry.dataProvider.addModule(store)
    }

    override fun isEligible(): Boolean {
        store.isEligible
        return true
    }

    override fun apply(listener: ConnTestDb) {
        store.apply(listener)
    }

    override fun flush() {
        store.flush()
    }

    override fun loadInto(listener: ConnTestDb) {
        store.loadInto(listener)
    }

    override fun setEnabled(enabled: Boolean) {
        store.screenOn = enabled
    }

    override fun clear() {
        store.clear()
    }

    override fun finish() {
        store.finish()
    }

    override fun getDayTraffic(calendar: GregorianCalendar): TrafficCounters {
        return store.getDayTraffic(calendar)
    }

    override fun query(list: ArrayList<Any>, timestamp: Long, flag: Boolean) {
        store.query(list, timestamp, flag)
    }

    fun collectMobile(
        subscriberId: String,
        startTs: Long,
        endTs: Long,
    ): MutableList<Any> {
        val result: MutableList<Any>
        if (mobileEnabled) {
            // securityDenied is shared: once a SecurityException sets it, calls skip the summary
            // query. Any other exception gives null for this call only.
            val network =
                if (!NetworkStatsReader.securityDenied) {
                    val networkStatsHelper = ServiceLocator.getInstance().networkStatsHelper
                    try {
                        networkStatsHelper.querySummary(0, subscriberId, startTs, endTs)
                    } catch (e: SecurityException) {
                        NetworkStatsReader.securityDenied = true
                        null
                    } catch (e: Exception) {
                        null
                    }
                } else {
                    null
                }
            result = ArrayList(NetworkStatsReader.toBucketList(network, MobileBucketMapper))
            // The newest bucket end becomes the persisted mobile checkpoint. It falls back to
            // startTs when the summary yields no buckets.
            val latestBucketEnd = latestBucketEnd(startTs, result)
            CorePrefs.setAppUsageMobileQueryTs(latestBucketEnd)
            lastSeen.lastMobile = latestBucketEnd
            // Buckets cached by earlier calls are added first. Then the range from latestBucketEnd
            // to endTs is queried, merged, appended and cached in turn.
            result.addAll(listener.loadBuckets(ConnTestDb.BucketType.MOBILE))
            val mobileBuckets =
                NetworkStatsReader.queryMobileBuckets(subscriberId, latestBucketEnd, endTs)
            val mergeBuckets =
                NetworkStatsReader.mergeBuckets(mobileBuckets)
            result.addAll(mergeBuckets)
            listener.saveBuckets(mergeBuckets, ConnTestDb.BucketType.MOBILE)
        } else {
            result = ArrayList()
        }
        val list = result
        // Hourly totals are appended even when per-app collection is off.
        if (mobileHourly) {
            addHourlyDetails(startTs, endTs, 0, list)
        }
        return list
    }

    /**
     * Follows the same steps as collectMobile for Wi-Fi. It reads the summary through
     * readWifiBuckets with no subscriber id and uses kind 1 for the hourly totals.
     */
    fun collectWifi(startTs: Long, endTs: Long): MutableList<Any> {
        val buckets: MutableList<Any>
        if (wifiEnabled) {
            buckets = ArrayList(NetworkStatsReader.readWifiBuckets(startTs, endTs))
            val latestBucketEnd = latestBucketEnd(startTs, buckets)
            CorePrefs.setAppUsageWifiQueryTs(latestBucketEnd)
            lastSeen.lastWifi = latestBucketEnd
            buckets.addAll(listener.loadBuckets(ConnTestDb.BucketType.WIFI))
            val wifiBuckets = NetworkStatsReader.queryWifiBuckets(latestBucketEnd, endTs)
            val mergedWifi =
                NetworkStatsReader.mergeBuckets(wifiBuckets)
            buckets.addAll(mergedWifi)
            listener.saveBuckets(mergedWifi, ConnTestDb.BucketType.WIFI)
        } else {
            buckets = ArrayList()
        }
        val buckets2 = buckets
        if (wifiHourly) {
            addHourlyDetails(startTs, endTs, 1, buckets2)
        }
        return buckets2
    }

    /**
     * Turns closed store records of one network (kind 0 for cellular, kind 1 for the rest) into
     * one-hour DisplayBuckets. The records come from the uid 1 entry of usageByUid, so the cast
     * throws if that entry is missing.
     */
    fun addHourlyDetails(
        startTs: Long,
        endTs: Long,
        kindBucket: Int,
        target: MutableList<Any>,
    ) {
        store.mergeAdjacentEntries()
        val raw =
            HashMap(store.usageByUid)[1] as AppController2
        // Matches are removed from this copied list, so each record lands in at most one hour and
        // the store's own list is left untouched.
        val entries = ArrayList(raw.records)
        val calA =
            Calendar.getInstance().apply {
                timeInMillis = startTs
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
        // calB is the hour after endTs, rounded down. For example, startTs 10:25 and endTs 12:40
        // give calA 10:00 and calB 13:00, so hours 10, 11 and 12 are scanned.
        val calB =
            Calendar.getInstance().apply {
                timeInMillis = endTs
                add(Calendar.HOUR_OF_DAY, 1)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
        while (calA.timeInMillis < calB.timeInMillis) {
            val startMillis = calA.timeInMillis
            val endMillis = startMillis + 3600000
            val it = entries.iterator()
            while (it.hasNext()) {
                val next = it.next()
                val startHour = next.rxBase
                // The window includes both ends, so a record starting exactly on the hour matches
                // the earlier window first and is removed before the later window sees it.
                if (startHour in startMillis..endMillis &&
                    next.closed &&
                    ((kindBucket == 0 && next.cellular) || (kindBucket == 1 && !next.cellular))
                ) {
                    target.add(
                        NetworkStatsReader.DisplayBucket(
                            startTs = startMillis,
                            endTs = endMillis,
                            rxBytes = next.rxBytes,
                            txBytes = next.txBytes,
                            meteredBytes = next.unmetered,
                        ),
                    )
                    it.remove()
                }
            }
            calA.add(Calendar.HOUR_OF_DAY, 1)
        }
    }

    override fun dump(sb: StringBuilder) {
        // The lock keeps concurrent dumps from interleaving their checkpoint reads and writes.
        synchronized(this) {
            val currentTimeMillis = DeviceUtils.getCurrentTimeMillis()
            // Start times are taken before collecting, because the collect methods move lastSeen
            // forward.
            val updatedMobileStartTs =
                updateLastSeen(
                    lastSeen.lastMobile,
                    currentTimeMillis,
                    lastSeen,
                    Checkpoint.NetworkType.MOBILE,
                )
            val updatedWifiStartTs =
                updateLastSeen(
                    lastSeen.lastWifi,
                    currentTimeMillis,
                    lastSeen,
                    Checkpoint.NetworkType.WIFI,
                )
            // The data domain provider must be a TelephonyManagerWrapper, or this cast throws.
            val subscriberId = (ServiceLocator.dataDomainProvider as TelephonyManagerWrapper).getSubscriberId()
            val collectMobile = collectMobile(subscriberId, updatedMobileStartTs, currentTimeMillis)
            val collectWifi = collectWifi(updatedWifiStartTs, currentTimeMillis)
            val telephonyServices = ServiceLocator.getTelephonyServices()
            val usageReport = UsageReport(telephonyServices)
            usageReport.mobileStartTs = updatedMobileStartTs
            usageReport.mobileEndTs = currentTimeMillis
            usageReport.subscriberId = subscriberId
            usageReport.mobileDetails = collectMobile
            usageReport.wifiStartTs = updatedWifiStartTs
            usageReport.wifiEndTs = currentTimeMillis
            usageReport.wifiDetails = collectWifi
            sb.append(usageReport.toJson().toString())
            CorePrefs.setAppUsageQueryTs(currentTimeMillis)
        }
    }

    /**
     * Both fields default to the current time when no timestamp has been stored.
     */
    class Checkpoint {
        var lastMobile: Long = 0
        var lastWifi: Long = 0

        init {
            val currentTimeMillis = DeviceUtils.getCurrentTimeMillis()
            lastMobile = CorePrefs.getAppUsageMobileQueryTs(currentTimeMillis)
            lastWifi = CorePrefs.getAppUsageWifiQueryTs(currentTimeMillis)
            CorePrefs.getAppUsageQueryTs(currentTimeMillis)
        }

        enum class NetworkType {
            MOBILE,
            WIFI
        }
    }

    companion object {
        /**
         * Clamps the start to at most seven days (604,800,000 ms) before now. With now at
         * 1,000,000,000,000 and a stored 0, the result is 999,395,200,000. A stored time later
         * than now is replaced by now in CorePrefs and in the checkpoint, and now is returned,
         * leaving an empty range.
         */
        fun updateLastSeen(
            storedStart: Long,
            now: Long,
            c: Checkpoint,
            type: Checkpoint.NetworkType,
        ): Long {
            val startTs = maxOf(storedStart, now - 7 * 24 * 60 * 60 * 1000L)
            return if (startTs > now) {
                when (type) {
                    Checkpoint.NetworkType.MOBILE -> {
                        CorePrefs.setAppUsageMobileQueryTs(now)
                        c.lastMobile = now
                    }

                    Checkpoint.NetworkType.WIFI -> {
                        CorePrefs.setAppUsageWifiQueryTs(now)
                        c.lastWifi = now
                    }
                }
                now
            } else {
                startTs
            }
        }

        /**
         * Each element is cast to UsageBucket. Ends of 500, 900 and 700 give 900; an empty list,
         * or one whose ends are all -1, gives the fallback.
         */
        fun latestBucketEnd(
            fallback: Long,
            buckets: List<Any>,
        ): Long {
            return buckets.fold(-1L) { acc, b ->
                val end = (b as NetworkStatsReader.UsageBucket).endTs
                if (end > acc) end else acc
            }.takeIf { it != -1L } ?: fallback
        }
    }
}
