/*
 * Chooses and filters device locations under the SDK's feature flags. isBetterLocation ranks a
 * candidate fix against a reference fix, first by age and then by reported accuracy.
 * getBestLastKnownLocation applies that ranking to the SDK's stored last location and the newest
 * last-known fix among the allowed, enabled providers. isProviderAllowed maps provider names onto
 * the GPS and Wi-Fi flags, and getProviderType encodes a fix's provider as a byte code.
 */
package com.tm.cell

import android.annotation.SuppressLint
import android.location.Location
import android.location.LocationManager
import com.tm.core2.ServiceLocator
import com.tm.log.SdkCore

object LocationUtils {

    /**
     * True when location should replace location2. A fix more than 120000 ms (two minutes) newer
     * always wins, and one more than two minutes older always loses; inside that window accuracy
     * decides, and an accuracy counts only when it is reported and above zero.
     */
    @JvmStatic
    fun isBetterLocation(location: Location?, location2: Location?): Boolean {
        if (location == null && location2 == null) {
            return false
        }
        if (location != null && location2 == null) {
            return true
        }
        if (location == null && location2 != null) {
            return false
        }
        try {
            val newLocation = checkNotNull(location)
            val currentLocation = checkNotNull(location2)
            val timeDelta = newLocation.time - currentLocation.time
            if (timeDelta > 120000) {
                return true
            }
            if (timeDelta < -120000) {
                return false
            }
            val accuracy = newLocation.accuracy
            val accuracy2 = currentLocation.accuracy
            val hasAccuracy = if (newLocation.hasAccuracy() && accuracy > 0.0f) {
                true
            } else {
                false
            }
            val hasAccuracy2 = if (currentLocation.hasAccuracy() && accuracy2 > 0.0f) {
                true
            } else {
                false
            }
            // When neither side has a usable accuracy, the strictly newer fix wins and equal times
            // lose.
            if (!hasAccuracy && !hasAccuracy2) {
                return timeDelta > 0
            }
            if (hasAccuracy && !hasAccuracy2) {
                return true
            }
            // Reached with both accuracies valid, or with only location2's valid, in which case
            // the condition is false and the method returns false. The new fix wins when its
            // accuracy radius is under a quarter of the old one after truncation: 20 vs 100 gives
            // -5, true; 25.5 vs 100 gives 0, true only if newer; 30 vs 100 gives 5, false.
            if (hasAccuracy || !hasAccuracy2) {
                val accuracyDelta = (accuracy - (accuracy2 / 4)).toInt()

                return accuracyDelta < 0 || (accuracyDelta == 0 && timeDelta > 0)
            }
            return false
        } catch (e: Exception) {
            SdkCore.logException(e)
            return false
        }
    }

    /**
     * A null or passive provider needs either the GPS or the Wi-Fi flag; GPS and network each map
     * to their own flag; any other provider name is allowed.
     */
    @JvmStatic
    fun isProviderAllowed(str: String?): Boolean {
        val featureFlags = SdkCore.getFeatureFlags()!!;
        val gpsAllowed = featureFlags.locationGps;
        val wifiAllowed = featureFlags.locationWifi;

        return when (str) {
            null, LocationManager.PASSIVE_PROVIDER -> gpsAllowed || wifiAllowed;
            LocationManager.GPS_PROVIDER -> gpsAllowed;
            LocationManager.NETWORK_PROVIDER -> wifiAllowed;
            else -> true;
        }
    }

    @SuppressLint("NewApi")
    @JvmStatic
    fun getProviderType(location: Location): Byte {
        return when (location.provider) {
            LocationManager.NETWORK_PROVIDER -> 2
            LocationManager.PASSIVE_PROVIDER -> 4
            LocationManager.GPS_PROVIDER -> 3
            LocationManager.FUSED_PROVIDER -> 5
            null -> 1

            else -> 0
        }
    }

    /**
     * Returns null when all three location flags are off. The cell flag takes part only in that
     * check; provider filtering uses the GPS and Wi-Fi flags.
     */
    @SuppressLint("NewApi")
    @JvmStatic
    fun getBestLastKnownLocation(): Location? {
        val flags = SdkCore.getFeatureFlags()!!;
        val gpsAllowed = flags.locationGps;
        val wifiAllowed = flags.locationWifi;
        val cellAllowed = flags.locationCell;
        if (!gpsAllowed && !wifiAllowed && !cellAllowed) {
            return null
        }
        val lastbest = SdkCore.instance!!.coreState?.location?.lastLocation;
        // Each enabled provider that passes isProviderAllowed supplies its last known fix, but
        // only when location permission is held; the newest fix by time is kept.
        val location = ServiceLocator
            .getInstance()
            .simProvider
            .locationManager?.getProviders(true).orEmpty()
            .filter { p -> this.isProviderAllowed(p) }
            .mapNotNull { p ->
                val simProvider = ServiceLocator.getInstance().simProvider
                if (SdkCore.getConnectionState()!!.hasLocationPermission()) {
                    simProvider.locationManager?.getLastKnownLocation(p)
                } else {
                    null
                }
            }
            .maxByOrNull { it.time };
        // The stored last location is kept only when it ranks better than the newest provider fix;
        // when both are null, the result is null.
        return when (LocationUtils.isBetterLocation(lastbest, location)) {
            false -> location
            true -> lastbest
        }
    }
}
