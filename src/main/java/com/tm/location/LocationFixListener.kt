package com.tm.location

import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import com.tm.cell.LocationUtils
import com.tm.core2.LocationHelper
import com.tm.core2.ServiceLocator
import com.tm.log.SdkCore

/**
 * Keeps the best location fix reported to it. With accurateFixOnly set, fixes from other
 * providers are dropped once a GPS fix has arrived.
 */
class LocationFixListener : LocationListener {

    @Volatile
    var lastLocation: Location? = null

    private var accurateFixOnly = false

    fun setAccurateFixOnly(accurateFixOnly: Boolean) {
        this.accurateFixOnly = accurateFixOnly
    }

    override fun onLocationChanged(location: Location) {
        val current = lastLocation
        if (accurateFixOnly && location.provider != LocationManager.GPS_PROVIDER &&
            current?.provider == LocationManager.GPS_PROVIDER
        ) {
            return
        }
        if (LocationUtils.isBetterLocation(location, current)) {
            lastLocation = location
        }
    }

    /**
     * Stops the updates this listener was registered for; the last fix is kept.
     */
    fun unregister() {
        try {
            (ServiceLocator.getSignalProvider() as LocationHelper).removeLocationUpdates(this)
        } catch (e: Exception) {
            SdkCore.logException(e)
        }
    }
}
