/*
 * Orders thermal levels by numeric code so comparisons follow severity; unknown codes map to
 * UNKNOWN, whose -1 ranks below NONE.
 */
package com.tm.battery

enum class ThermalStatus(val code: Int) {
    UNKNOWN(-1),
    NONE(0),
    LIGHT(1),
    MODERATE(2),
    SEVERE(3),
    CRITICAL(4),
    EMERGENCY(5),
    SHUTDOWN(6);

    fun isBelow(threshold: ThermalStatus) = code < threshold.code
    fun isAtLeast(threshold: ThermalStatus) = code >= threshold.code

    companion object {
        @JvmStatic
        fun fromCode(code: Int): ThermalStatus =
            values().firstOrNull { it.code == code } ?: UNKNOWN
    }
}
