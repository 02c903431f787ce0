/*
 * Treats the area as a rectangle around its center: a point is inside when both axis offsets stay
 * within the radii, edges included.
 */
package com.tm.location

import kotlin.math.abs

object GeoBoundsCheck {

    @JvmStatic
    fun isInside(lat: Double, lon: Double, boundingArea: BoundingArea): Boolean {
        val latDiff = abs(boundingArea.centerLat - lat)
        val lonDiff = abs(boundingArea.centerLon - lon)
        return latDiff <= boundingArea.radiusLat && lonDiff <= boundingArea.radiusLon
    }
}
