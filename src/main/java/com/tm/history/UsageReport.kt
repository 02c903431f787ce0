/*
 * Builds the app-usage JSON: a mobile query (type 0, with the subscription id) and a Wi-Fi query
 * (type 1). Each query holds its time range and an apps section, where buckets are grouped per uid
 * and named through CellInfoLookup. The caller fills the public fields and then calls toJson,
 * which calls appsJson once per network. subscriberId is lateinit, so toJson throws if it was
 * never assigned.
 */
package com.tm.history

import com.tm.netapi.CellInfoLookup
import com.tm.callback.JsonObject

class UsageReport {
    var wifiStartTs: Long = 0

    var wifiEndTs: Long = 0

    var mobileStartTs: Long = 0

    var mobileEndTs: Long = 0

    lateinit var subscriberId: String

    var wifiDetails: List<Any> = emptyList()

    var mobileDetails: List<Any> = emptyList()

    private val packageManager: CellInfoLookup

    constructor(pm: CellInfoLookup) {
        packageManager = pm
    }

    class AppUsage(
        val uid: Int,
        val appName: String,
        val packageName: String,
    )

    /**
     * Each element is cast to NetworkStatsReader.UsageBucket to read its uid, and buckets are
     * grouped by uid in the order they are first seen. For example, uids 10050, 0, 10050 give
     * {10050: two buckets, 0: one bucket}.
     */
    fun appsJson(list: List<Any>): JsonObject {
        val jsonObject = JsonObject()
        val map = LinkedHashMap<Int, MutableList<Any>>()
        for (element in list) {
            map.getOrPut((element as NetworkStatsReader.UsageBucket).uid) { ArrayList() }
                .add(element)
        }
        val arrayList = ArrayList<AppUsage>()
        for (i in map.keys) {
            val cellName = packageManager.getCellName(i)
            if (cellName.isEmpty()) {
                continue
            }
            val findCellByKey = packageManager.findCellByKey(cellName)
            val appUid = findCellByKey.uid
            // A uid whose looked-up name is empty, or whose resolved entry has a uid of 0 or
            // below, gets no app entry.
            if (appUid <= 0) {
                continue
            }
            val cellName2 = findCellByKey.packageName
            var cellName3 = ""
            // If the label lookup fails, the name stays empty and the app is still kept.
            try {
                cellName3 = packageManager.getCellEntry(128, cellName2).label
            } catch (e: Exception) {
            }
            arrayList.add(AppUsage(appUid, cellName3, cellName2))
        }
        val linkedHashMap = LinkedHashMap<Int, AppUsage>()
        for (usage in arrayList) {
            linkedHashMap[usage.uid] = usage
        }
        /**
         * Entries for uids 1, -4 and -5 are always added. A key that is already present keeps its
         * position but takes the new value.
         */
        linkedHashMap[1] =
            AppUsage(
                1,
                "Total Traffic",
                "Total Traffic",
            )
        linkedHashMap[-4] =
            AppUsage(
                -4,
                packageManager.getCellName(-4),
                packageManager.getCellName(-4),
            )
        linkedHashMap[-5] =
            AppUsage(
                -5,
                packageManager.getCellName(-5),
                packageManager.getCellName(-5),
            )
        for ((key, appUsage) in linkedHashMap) {
            // Buckets are looked up by the resolved uid, so an entry with no buckets under that
            // uid passes null to putCollection.
            val list2 = map[key]
            val jsonObject2 = JsonObject()
            jsonObject2.putInt("uid", appUsage.uid)
            // put takes the value first and the key second, the reverse of putInt.
            jsonObject2.put(appUsage.appName, "name")
            jsonObject2.put(appUsage.packageName, "package")
            jsonObject2.putCollection("buckets", "bucket", list2)
            jsonObject.put(jsonObject2, "app")
        }
        return jsonObject
    }

    fun toJson(): JsonObject {
        val jsonObject = JsonObject()
        val jsonObject6 = JsonObject()
        jsonObject6.putInt("version", 2)
        val jsonObject2 = JsonObject()

        val jsonObject3 = JsonObject()
        jsonObject3.putInt("type", 0)
        jsonObject3.put(subscriberId, "subscriptionId")
        jsonObject3.putTimestamp(mobileStartTs, "startTs")
        jsonObject3.putTimestamp(mobileEndTs, "endTs")
        jsonObject3.put(appsJson(mobileDetails), "apps")
        jsonObject2.put(jsonObject3, "query")

        val jsonObject4 = JsonObject()
        jsonObject4.putInt("type", 1)
        jsonObject4.putTimestamp(wifiStartTs, "startTs")
        jsonObject4.putTimestamp(wifiEndTs, "endTs")
        jsonObject4.put(appsJson(wifiDetails), "apps")
        jsonObject2.put(jsonObject4, "query")

        jsonObject6.put(jsonObject2, "queries")

        jsonObject.put(jsonObject6, "AppUsage")
        return jsonObject
    }
}
