/*
 * Wraps LocationManager so that provider checks and update requests only take effect while SdkCore
 * reports an active measurement.
 */
package com.tm.core2

import android.location.LocationListener
import at.galvevio.android.meina1.ui.core.MeinA1Application
import android.app.Application
import com.tm.log.SdkCore
import com.tm.netapi.WifiScanner

internal class LocationHelper(
    val context: Application,
) : WifiScanner {
    val locationManager by lazy { context.getSystemService(android.content.Context.LOCATION_SERVICE) as? android.location.LocationManager }

    /**
     * Returns all location provider names, or an empty list when the service is missing.
     */
    override fun getScanResults(): List<String> = locationManager?.allProviders.orEmpty()

    override fun isConnectedTo(provider: String) =
        SdkCore.isMeasurementActive() && locationManager?.isProviderEnabled(provider) == true

    fun requestLocationUpdates(provider: String, minTime: Long, listener: LocationListener) {
        if (SdkCore.isMeasurementActive()) {
            locationManager?.requestLocationUpdates(provider, minTime, 0f, listener)
        }
    }

    /**
     * Not gated on measurement state, so listeners can still be removed after measurement stops.
     */
    fun removeLocationUpdates(listener: LocationListener) {
        locationManager?.removeUpdates(listener)
    }
}
