/*
 * Converts and formats millisecond timestamps using the device's default time zone, and derives
 * local-day boundaries from them.
 */
package com.tm.time

import com.tm.cell.DeviceUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlin.math.abs

object TimeUtils {
    @JvmStatic
    fun formatTimestamp(timestamp: Long): String {
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(timestamp))
    }

    @JvmStatic
    fun formatTimestampWithOffset(timestamp: Long): String {
        val offset = TimeZone.getDefault().getOffset(timestamp)
        return "${java.lang.Long.toHexString(timestamp)}#${Integer.toHexString(offset)}"
    }

    // Shifts a boot-relative nanosecond timestamp onto the wall clock in milliseconds.
    @JvmStatic
    fun toAbsoluteMillis(timestamp: Long): Long {
        // Boot time is wall clock minus elapsed realtime. For example, now 1,000,000 ms, elapsed
        // 400,000 ms and a timestamp of 100,000,000,000 ns give 600,000 + 100,000 = 700,000 ms.
        return abs((DeviceUtils.getCurrentTimeMillis() - DeviceUtils.getElapsedRealtime()) + (timestamp / 1_000_000L))
    }

    @JvmStatic
    fun startOfDay(timeMillis: Long): Long {
        val offset = TimeZone.getDefault().getOffset(timeMillis)
        val epochOffset = timeMillis + offset
        // Midnight is found in local time and then shifted back. At UTC+1, 90,000,000 becomes
        // 93,600,000, drops 7,200,000 to 86,400,000, and returns 82,800,000.
        return epochOffset - (epochOffset % 86_400_000L) - offset
    }

    @JvmStatic
    fun getDayOfYear(timeMillis: Long): Int =
        Calendar.getInstance().apply { this.timeInMillis = timeMillis }.get(Calendar.DAY_OF_YEAR)

    @JvmStatic
    fun getHourOfDay(timeMillis: Long): Int =
        Calendar.getInstance().apply { this.timeInMillis = timeMillis }.get(Calendar.HOUR_OF_DAY)

    /**
     * daysAgo 0 gives today's local midnight and 1 gives yesterday's. Stepping the calendar by
     * days before truncating keeps daylight-saving shifts out of the result.
     */
    fun daysAgoStartMillis(daysAgo: Int): Long {
        return Calendar.getInstance().run {
            this.timeInMillis = DeviceUtils.getCurrentTimeMillis()
            this.add(Calendar.DAY_OF_YEAR, -1 * daysAgo)
            this.truncateToDay()
            this.timeInMillis
        }
    }

    fun Calendar.truncateToDay() {
        this[Calendar.HOUR_OF_DAY] = 0
        this[Calendar.MINUTE] = 0
        this[Calendar.SECOND] = 0
        this[Calendar.MILLISECOND] = 0
    }

}
