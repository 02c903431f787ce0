/*
 * A value key for one package name at one hour of one day of the year, suitable as a hash-map key.
 * onResult writes the package name as Base64 together with the day and hour numbers.
 */
package com.tm.timekey

import android.util.Base64
import com.tm.callback.JsonObject
import com.tm.log.SdkCore
import com.tm.time.TimeUtils
import java.io.UnsupportedEncodingException
import java.nio.charset.StandardCharsets

open class DayHourKey(packageName: String?, timestamp: Long) :
    CellBucketItem {
    /**
     * A null package name becomes "unknown".
     */
    val packageName: String = packageName?:"unknown"

    @JvmField
    protected val dayOfYear = TimeUtils.getDayOfYear(timestamp)
    @JvmField
    protected val hourOfDay = TimeUtils.getHourOfDay(timestamp)
    /**
     * Computed once from the same three immutable values that equals compares.
     */
    private val hash: Int = (this.packageName.hashCode() * 31 + dayOfYear) * 31 + hourOfDay


    override fun onResult(json: JsonObject) {
        var str = ""
        val charsetName = StandardCharsets.UTF_8

        try {
            // Encodes the UTF-8 bytes; NO_WRAP keeps the output on one line, so "ab" gives "YWI=".
            str = Base64.encodeToString(
                packageName.toByteArray(charsetName),
                Base64.NO_WRAP
            )
        } catch (ex: UnsupportedEncodingException) {
            SdkCore.logException(ex)
        }

        json.put(str, "package")
        json.putInt("doy", dayOfYear)
        json.putInt("hod", hourOfDay)
    }

    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Instances of different subclasses never compare equal.
        if (other == null || javaClass != other.javaClass) return false

        val that = other as DayHourKey

        if (dayOfYear != that.dayOfYear) return false
        if (hourOfDay != that.hourOfDay) return false

        return packageName == that.packageName
    }

    final override fun hashCode(): Int {
        return hash
    }
}
