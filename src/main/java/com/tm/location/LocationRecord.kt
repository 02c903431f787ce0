/*
 * Captures a Location as compact integer fields when constructed, and later writes them as one
 * JSON record under key l into a caller's buffer. Accuracy, speed, altitude and vertical accuracy
 * use -1 to mean absent. The clamping helper turns a real -1 into -2, so that marker stays
 * unambiguous. Coordinates are stored as degrees times a million.
 */
package com.tm.location

import android.location.Location
import android.os.Build
import com.tm.callback.JsonObject
import com.tm.cell.LocationUtils
import com.tm.core2.ServiceLocator
import com.tm.log.SdkCore

open class LocationRecord(location: Location,
                          private val payload: JsonObject,
                          private val extraPayload: JsonObject?
) {

    private val accuracy: Short = if (location.hasAccuracy()) {
        toShortClamped(location.accuracy.toDouble())
    } else {
        -1
    }
    /**
     * Degrees times 1e6, truncated toward zero: 51.5074 becomes 51507400.
     */
    private val latitudeE6: Int = toIntClamped(location.latitude * 1e6)
    private val longitudeE6: Int = toIntClamped(location.longitude * 1e6)
    private val sourceType: Byte = LocationUtils.getProviderType(location)
    private val timeMillis: Long = location.time
    private val speed: Short = if (location.hasSpeed()) {
        toShortClamped(location.speed.toDouble())
    } else {
        -1
    }
    private var altitude: Int = -1
    private var verticalAccuracy: Short = -1

    init {
        // Vertical accuracy exists from Android O; below it, altitude and vertical accuracy stay
        // -1 and the alt object is left out.
        if ((ServiceLocator.getSdkVersion() >= Build.VERSION_CODES.O)) {
            verticalAccuracy = toShortClamped(location.verticalAccuracyMeters.toDouble())
            if (verticalAccuracy.toInt() != -1) {
                altitude = toIntClamped(location.altitude)
            }
        }
    }

    fun appendTo(data: StringBuilder) {
        val json = JsonObject()
        try {
            json.putInt("v", 2)
            // hex-encoded coordinates and time, fields separated by '#'
            val sb = StringBuilder()
            // Packs lon#lat#time#source with hex longitude, latitude and time, so negative
            // coordinates show as eight-digit two's-complement hex. A missing accuracy leaves a
            // trailing #, and a missing speed omits its segment, e.g. lon#lat#time#2#12#3 or
            // lon#lat#time#2#.
            sb.append(Integer.toHexString(longitudeE6)).append('#')
                .append(Integer.toHexString(latitudeE6))
                .append('#')
                .append(java.lang.Long.toHexString(timeMillis)).append('#')
                .append(sourceType)
            if (accuracy.toInt() != -1) {
                sb.append('#')
                    .append(accuracy)
            } else {
                sb.append('#')
            }
            if (speed.toInt() != -1) {
                sb.append('#')
                    .append(speed)
            }
            json.put(sb.toString(), "x")
            json.putAll(payload)

            if (extraPayload != null) {
                json.putAll(extraPayload)
            }
            if (verticalAccuracy.toInt() != -1) {
                val altitudeJson = JsonObject()
                altitudeJson.put(Integer.toHexString(altitude), "a")
                altitudeJson.putInt("ac", verticalAccuracy.toInt())
                json.put(altitudeJson, "alt")
            }
        } catch (e: Exception) {
            SdkCore.logException(e)
        } finally {
            // Runs even after an exception, so the buffer always receives a record, possibly
            // holding only some fields.
            val record = JsonObject()
            record.put(json, "l")
            data.append(record)
        }
    }

    private companion object {
        /**
         * Saturates at the Short range and truncates toward zero otherwise, and a result of -1
         * becomes -2: -1.7 gives -2, 0.9 gives 0, 40000.0 gives 32767, and NaN gives 0.
         */
        fun toShortClamped(valueDouble: Double): Short {
            val value = if (valueDouble >= Short.Companion.MAX_VALUE) {
                Short.MAX_VALUE
            } else if (valueDouble <= Short.Companion.MIN_VALUE) {
                Short.MIN_VALUE
            } else {
                val asShort = valueDouble.toInt().toShort()
                if (asShort.toInt() == -1) {
                    -2
                } else {
                    asShort.toInt()
                }
            }
            return value.toShort()
        }

        fun toIntClamped(valueDouble: Double): Int {
            return if (valueDouble >= Int.MAX_VALUE) {
                 Int.MAX_VALUE
            } else if (valueDouble <= Int.MIN_VALUE) {
                Int.MIN_VALUE
            } else {
                valueDouble.toInt()
            }

        }
    }
}
