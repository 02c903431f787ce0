package com.tm.location

/**
 * Rectangle around a centre, given as half-widths in degrees of latitude and longitude. -1 marks an
 * unset value.
 */
data class BoundingArea(
    val centerLat: Double = -1.0,
    val centerLon: Double = -1.0,
    val radiusLat: Double = -1.0,
    val radiusLon: Double = -1.0
) {
    /** All four values are set. */
    val isValid: Boolean
        get() = centerLat != -1.0 && centerLon != -1.0 && radiusLat != -1.0 && radiusLon != -1.0
}
