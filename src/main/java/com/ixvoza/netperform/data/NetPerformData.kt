/*
 * Groups two enums with two comparators that rank apps and map entries by size, largest first. One
 * enum sets the radio scope and the other gives the reasons a top-ten request can fail.
 * AppComparator ranks App records by the sum of their four traffic counters. EntryValueComparator
 * ranks map entries by their numeric values. Each instance reads the feature flags from SdkCore
 * once, when it is constructed.
 */
package com.ixvoza.netperform.data

import com.tm.history.App
import com.tm.log.SdkCore
import com.tm.radio.NetworkTypes

open class NetPerformData {

    enum class RadioAccessTechnology {
        MOBILE_ONLY,

        /***
         * Both mobile and wifi connections
         */
        MOBILE_AND_WIFI
    }

    enum class TopTenRequestFailedReason {
        UNKNOWN,
        MISSING_USAGE_STATS_PERMISSIONS_MANIFEST,
        MISSING_USAGE_STATS_PERMISSIONS_SYSTEM_SETTINGS
    }

    /**
     * Fetched during construction, so each instance keeps the flags that SdkCore returned at that
     * moment.
     */
    private val mFeatureFlags = SdkCore.getFeatureFlags()



    object Utils {

        class AppComparator : Comparator<App> {
            /**
             * Adds the wifi and mobile received and transmitted counters for each app, then
             * returns -1 when lhs used more, so an ascending sort lists the heaviest apps first.
             * For example, totals of 500 and 300 give -1, and equal totals give 0.
             */
            override fun compare(lhs: App, rhs: App): Int {

                val app1MobileRx = lhs.mobileRx
                val app1MobileTx = lhs.mobileTx
                val app1WifiRx = lhs.wifiRx
                val app1WifiTx = lhs.wifiTx
                var app1DataUsage = app1WifiRx + app1WifiTx + (app1MobileRx + app1MobileTx)

                val app2MobileRx = rhs.mobileRx
                val app2MobileTx = rhs.mobileTx
                val app2WifiRx = rhs.wifiRx
                val app2WifiTx = rhs.wifiTx
                var app2DataUsage = app2WifiRx + app2WifiTx + (app2MobileRx + app2MobileTx)

                // Enum constants are never null, so the total usage is always compared
                if (NetworkTypes.Type.MOBILE == null) {
                    app1DataUsage = app1MobileRx + app1MobileTx
                    app2DataUsage = app2MobileRx + app2MobileTx
                } else if (NetworkTypes.Type.WIFI == null) {
                    app1DataUsage = app1WifiRx + app1WifiTx
                    app2DataUsage = app2WifiRx + app2WifiTx
                }

                return when {
                    app1DataUsage > app2DataUsage -> {
                        -1
                    }
                    app1DataUsage < app2DataUsage -> {
                        1
                    }
                    else -> {
                        0
                    }
                }
            }

        }
        // Serves as a sorting function over map entries: each value is cast to Number and compared
        // as a Double, largest first. A null or non-numeric value makes the cast throw.
        object EntryValueComparator : Function2<Map.Entry<*, *>, Map.Entry<*, *>, Int> {

            override fun invoke(entry1: Map.Entry<*, *>, entry2: Map.Entry<*, *>): Int {
                return compareEntryValues(entry1, entry2)
            }
            private fun compareEntryValues(
                entry1: Map.Entry<*, *>,
                entry2: Map.Entry<*, *>
            ): Int {
                // The arguments are swapped to reverse the order: values 2 and 5 give
                // 5.compareTo(2) = 1, so the entry holding 5 sorts first.
                return (entry2.value as Number).toDouble().compareTo((entry1.value as Number).toDouble())
            }

        }
    }

    companion object
}
