/*
 * Reports whether the device has a usable connection via a ConnectivityManager, either from the
 * active network's capabilities or from the older NetworkInfo API. The source field picks which
 * branch isConnected takes, and the legacy branch lives in isConnectedLegacy.
 */
package com.tm.connectivity2

import android.net.ConnectivityManager
import android.net.NetworkCapabilities

class ConnectivityChecker(
    private val connectivityManager: ConnectivityManager,
) {

    enum class CheckSource {
        NETWORK_INFO,
        NETWORK_CAPS,
    }

    /**
     * Fixed at NETWORK_INFO, so isConnected resolves through isConnectedLegacy.
     */
    private val source = CheckSource.NETWORK_INFO

    fun isConnected(): Boolean {
        return when (source) {
            CheckSource.NETWORK_CAPS -> {
                val networkCapabilities =
                    connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                val isInternetSuspended =
                    networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        ?: false
                val isValidated =
                    networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                        ?: false
                // True only if the active network has both the internet and the validated
                // capability; no active network or null capabilities yields false.
                isInternetSuspended && isValidated
            }
            CheckSource.NETWORK_INFO -> isConnectedLegacy()
        }
    }

    private fun isConnectedLegacy(): Boolean {

        var connected = false
        @Suppress("DEPRECATION")
        try {
            val activeNetwork =
                connectivityManager.activeNetworkInfo
            // Only the listed mobile types and wifi count, so any other connected network type
            // leaves the result false.
            if (activeNetwork != null && activeNetwork.isConnected && (activeNetwork.type == ConnectivityManager.TYPE_MOBILE || activeNetwork.type == ConnectivityManager.TYPE_MOBILE_DUN || activeNetwork.type == ConnectivityManager.TYPE_MOBILE_HIPRI || activeNetwork.type == ConnectivityManager.TYPE_MOBILE_MMS || activeNetwork.type == ConnectivityManager.TYPE_MOBILE_SUPL)) {
                // connected to mobile data
                connected = true
            } else if (activeNetwork != null && activeNetwork.type == ConnectivityManager.TYPE_WIFI && activeNetwork.isConnected) {
                // connected to wifi
                connected = true
            }
        } catch (e: java.lang.Exception) {
        }

        // Also false when an exception is thrown in the try block, since the catch discards it.
        return connected
    }
}
