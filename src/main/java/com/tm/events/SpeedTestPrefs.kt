/*
 * Holds speed-test counters and timestamps as properties delegated to PreferenceProperty. Each
 * property has its own key and a default of zero, and every read and write goes through that
 * delegate.
 */
package com.tm.events

object SpeedTestPrefs {

    var dailySpeedTestCounterMobile: Int by PreferenceProperty("KEY_SPEEDTEST_NUM_MOBILE", 0)

    var dailySpeedTestCounterWifi: Int by PreferenceProperty("KEY_SPEEDTEST_NUM_WIFI", 0)

    var speedTestTs: Long by PreferenceProperty("KEY_SPEEDTEST_TS", 0L)

    var lastMeasuredDownlinkSpeed: Long by PreferenceProperty("KEY_LAST_ST_DL", 0L)

    var lastMeasuredDownlinkSpeedTs: Long by PreferenceProperty("KEY_LAST_ST_DL_TS", 0L)

}
