/*
 * Exposes Wi-Fi scan results, connection info, configured networks, state and feature flags from a
 * lazily obtained WifiManager behind the TrafficProvider interface. Getters tied to location gate
 * on the permission from SdkCore.getConnectionState(), and feature checks hand a companion lambda,
 * a minimum SDK and a fallback to safeInvokeIfSdkAtLeast. Hotspot detection uses reflection and
 * latches a companion flag, shared by every instance, once it fails.
 */
package com.tm.core2

import android.annotation.SuppressLint
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Build
import androidx.annotation.RequiresApi
import at.galvevio.android.meina1.ui.core.MeinA1Application
import android.app.Application
import com.tm.util.safeInvokeIfSdkAtLeast
import com.tm.netapi.TrafficProvider
import com.tm.traffic2.WifiInfoSnapshot
import com.tm.log.SdkCore

class WifiProvider(@JvmField val context: Application) : TrafficProvider {
    @JvmField
    val wifiManagerLazy = lazy {
        context.getSystemService(WifiManager::class.java)
    }

    val wifiManager: WifiManager?
        get() = wifiManagerLazy.value

    /**
     * Without location permission, or with a null manager or scan list, the result is empty.
     */
    override fun getTrafficRecords(): List<ScanResult> = if (SdkCore.getConnectionState()!!.hasLocationPermission()) {
            wifiManagerLazy.value?.scanResults
        } else {
            null
        } ?: emptyList()

    /**
     * Null without location permission or when the manager or its connectionInfo is null.
     */
    override fun getTrafficSource(): WifiInfoSnapshot? = if (SdkCore.getConnectionState()!!.hasLocationPermission()) {
        wifiManagerLazy.value?.connectionInfo?.let {
            WifiInfoSnapshot.fromWifiInfo(it)
        }
    } else {
        null
    }

    /**
     * Without location permission this is an empty list, but with it a null manager or null
     * configuredNetworks passes null through, so callers must handle both.
     */
    override fun getTrafficSummaries(): List<*>? = if (SdkCore.getConnectionState()!!.hasLocationPermission()) {
            wifiManagerLazy.value?.configuredNetworks
        } else {
            emptyList<Any>()
        }

    val wifiState: Int
        get() = wifiManager?.wifiState ?: WifiManager.WIFI_STATE_UNKNOWN

    /**
     * Returns the Wi-Fi state code, WIFI_STATE_UNKNOWN when the manager is null.
     */
    override fun getSampleCount(): Int = wifiState

    val isWifiEnabled: Boolean
        get() = wifiManager?.isWifiEnabled ?: false

    /**
     * Gated on locationAccessGranted rather than hasLocationPermission; EnableNetworkAction is
     * built with attemptConnect true, so a connection is requested too, with API 31 as the minimum
     * SDK given.
     */
    fun enableNetwork(
        id: Int
    ): Boolean = if (SdkCore.getConnectionState()!!.locationAccessGranted) {
        wifiManager.safeInvokeIfSdkAtLeast(
            Build.VERSION_CODES.S,
            false,
            EnableNetworkAction(id, true)
        )
    } else {
        false
    }

    @Suppress("DEPRECATION")
    fun isHotspotEnabled(): Boolean = if (wifiApReflectionEnabled && ServiceLocator.getSdkVersion() <= Build.VERSION_CODES.O) {
        try {
            WifiManager::class.java
                .getDeclaredMethod("isWifiApEnabled")
                .apply {
                    isAccessible = true
                }
                .invoke(wifiManager) as Boolean
        } catch (ex: Exception) {
            // Any failure, such as a missing method or a null wifiManager making invoke throw,
            // turns the flag off for every instance, so later calls return false at once.
            wifiApReflectionEnabled = false
            false
        }
    } else {
        false
    }

    @RequiresApi(Build.VERSION_CODES.N)
    fun isWifi7Supported(): Boolean = wifiManager.safeInvokeIfSdkAtLeast(
        Build.VERSION_CODES.UPSIDE_DOWN_CAKE,
        false,
        Wifi7Check
    )

    @SuppressLint("MissingPermission")
    @RequiresApi(Build.VERSION_CODES.P)
    fun isDualBandSupported(): Boolean = wifiManager.safeInvokeIfSdkAtLeast(
        Build.VERSION_CODES.Q,
        false,
        DualBandCheck
    )

    @SuppressLint("MissingPermission")
    @RequiresApi(Build.VERSION_CODES.O)
    fun isP2pSupported(): Boolean = wifiManager.safeInvokeIfSdkAtLeast(
        Build.VERSION_CODES.LOLLIPOP,
        false,
        P2pCheck
    )

    @SuppressLint("MissingPermission")
    @RequiresApi(Build.VERSION_CODES.P)
    fun isTdlsSupported(): Boolean = wifiManager.safeInvokeIfSdkAtLeast(
        Build.VERSION_CODES.M,
        false,
        TdlsCheck
    )

    @SuppressLint("MissingPermission")
    @RequiresApi(Build.VERSION_CODES.R)
    fun isWpa3Supported(): Boolean = wifiManager.safeInvokeIfSdkAtLeast(
        Build.VERSION_CODES.R,
        false,
        Wpa3Check
    )

    @SuppressLint("MissingPermission")
    @RequiresApi(Build.VERSION_CODES.S)
    fun isPasspointEnabled(): Boolean = wifiManager.safeInvokeIfSdkAtLeast(
        Build.VERSION_CODES.S,
        false,
        PasspointCheck
    )

    /**
     * The fallback here is true, where the other feature checks pass false.
     */
    @SuppressLint("MissingPermission")
    @RequiresApi(Build.VERSION_CODES.S)
    fun isScanAvailable(): Boolean = wifiManager.safeInvokeIfSdkAtLeast(
        Build.VERSION_CODES.S,
        true,
        ScanAvailableCheck
    )

    @SuppressLint("MissingPermission")
    @RequiresApi(Build.VERSION_CODES.S)
    fun isApMacRandomizationSupported(): Boolean = wifiManager.safeInvokeIfSdkAtLeast(
        Build.VERSION_CODES.S,
        false,
        ApMacRandomizationCheck
    )

    @RequiresApi(Build.VERSION_CODES.S)
    fun isSteeringSupported(): Boolean = wifiManager.safeInvokeIfSdkAtLeast(
        Build.VERSION_CODES.S,
        false,
        SteeringCheck
    )

    @SuppressLint("MissingPermission")
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun isDeviceToDeviceSupported(): Boolean = wifiManager.safeInvokeIfSdkAtLeast(
        Build.VERSION_CODES.UPSIDE_DOWN_CAKE,
        false,
        DeviceToDeviceCheck
    )

    @SuppressLint("MissingPermission")
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun isRoamingSupported(): Boolean = wifiManager.safeInvokeIfSdkAtLeast(
        Build.VERSION_CODES.UPSIDE_DOWN_CAKE,
        false,
        RoamingCheck
    )

    @SuppressLint("MissingPermission")
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun isWpa3SaeSupported(): Boolean = wifiManager.safeInvokeIfSdkAtLeast(
        Build.VERSION_CODES.UPSIDE_DOWN_CAKE,
        false,
        Wpa3SaeCheck
    )

    companion object {
        // Cleared by isHotspotEnabled on the first failure; nothing here sets it back to true.
        @JvmField
        var wifiApReflectionEnabled = true

        // Each check is a WifiManager receiver lambda used by the method of matching name above,
        // together with that method's own minimum SDK and fallback.
        private val DualBandCheck: WifiManager.() -> Boolean = {
            isWpa3SaeSupported
        }

        private val P2pCheck: WifiManager.() -> Boolean = {
            isTdlsSupported
        }

        private val TdlsCheck: WifiManager.() -> Boolean = {
            is5GHzBandSupported
        }

        private val Wpa3Check: WifiManager.() -> Boolean = {
            is6GHzBandSupported
        }

        private val PasspointCheck: WifiManager.() -> Boolean = {
            isWpa3SaePublicKeySupported
        }

        private val ScanAvailableCheck: WifiManager.() -> Boolean = {
            is24GHzBandSupported
        }

        private val ApMacRandomizationCheck: WifiManager.() -> Boolean = {
            is60GHzBandSupported
        }

        private val SteeringCheck: WifiManager.() -> Boolean = {
            isWpa3SaeH2eSupported
        }

        private val DeviceToDeviceCheck: WifiManager.() -> Boolean = {
            isTidToLinkMappingNegotiationSupported
        }

        private val RoamingCheck: WifiManager.() -> Boolean = {
            isDualBandSimultaneousSupported
        }

        private val Wpa3SaeCheck: WifiManager.() -> Boolean = {
            isTlsV13Supported
        }

        private val Wifi7Check: WifiManager.() -> Boolean = {
            isTlsMinimumVersionSupported
        }
    }
}

/** Enables the configured network [id]; [attemptConnect] asks to connect to it as well. */
private class EnableNetworkAction(private val id: Int, private val attemptConnect: Boolean) : (WifiManager) -> Boolean {
    /**
     * Returns the platform's boolean from enableNetwork unchanged.
     */
    override fun invoke(manager: WifiManager): Boolean = manager.enableNetwork(id, attemptConnect)
}
