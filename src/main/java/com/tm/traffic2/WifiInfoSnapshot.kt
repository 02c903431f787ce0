/*
 * Holds an immutable copy of WifiInfo values, built by fromWifiInfo. Values added in newer Android
 * releases are requested through SafeInvoker with a minimum API level and a fallback. The levels
 * are 30 for link speed limits and Wi-Fi standard, 31 for subscription id and security type, and
 * 34 for the multi-link lists.
 */
package com.tm.traffic2

import android.net.wifi.WifiInfo
import com.tm.util.SafeInvoker

data class WifiInfoSnapshot(
    val SSID: String,
    val BSSID: String,
    val linkSpeed: Int,
    val networkId: Int,
    val rssi: Int,
    val maxSupportedRxLinkSpeedMbps: Int,
    val maxSupportedTxLinkSpeedMbps: Int,
    val wifiStandard: Int,
    val macAddress: String,
    val subscriptionId: Int,
    val currentSecurityType: Int,
    val affiliatedMloLinks: List<NPMloLink>,
    val associatedMloLinks: List<NPMloLink>
) {
    companion object Factory {
        /**
         * Reads each value from info once; the level and fallback given with each newer field
         * decide what it holds on older releases.
         */
        fun fromWifiInfo(info: WifiInfo): WifiInfoSnapshot {
            val ssid = info.ssid
            // A null BSSID becomes an empty string, so comparisons against it always see a
            // non-null value.
            val bssid = info.bssid ?: ""
            val linkSpeed = info.linkSpeed
            val networkId = info.networkId
            val rssi = info.rssi
            val maxRxLinkSpeedMbps = SafeInvoker.safeInvokeIfSdkAtLeast(
                this,
                30,
                -1,
                WifiMaxRxSpeedProvider(info)
            )
            val maxTxLinkSpeedMbps = SafeInvoker.safeInvokeIfSdkAtLeast(
                this,
                30,
                -1,
                WifiMaxTxSpeedProvider(info)
            )
            // The fallback is 0 here, the platform's unknown Wi-Fi standard value, where the other
            // numeric fields fall back to -1.
            val wifiStandard = SafeInvoker.safeInvokeIfSdkAtLeast(
                this,
                30,
                0,
                WifiStandardProvider(info)
            )
            val macAddress = info.macAddress
            val subscriptionId = SafeInvoker.safeInvokeIfSdkAtLeast(
                this,
                31,
                -1,
                WifiSubscriptionIdProvider(info)
            )
            val currentSecurityType = SafeInvoker.safeInvokeIfSdkAtLeast(
                this,
                31,
                -1,
                WifiSecurityTypeProvider(info)
            )
            // Affiliated and associated links both need level 34.
            val affiliatedMloLinks = SafeInvoker.safeInvokeIfSdkAtLeast(
                this,
                34,
                emptyList(),
                WifiAffiliatedLinksProvider(info)
            )
            val associatedMloLinks = SafeInvoker.safeInvokeIfSdkAtLeast(
                this,
                34,
                emptyList(),
                WifiAssociatedLinksProvider(info)
            )
            // Arguments are positional and several share the type Int, so their order must follow
            // the constructor's parameter order exactly.
            return WifiInfoSnapshot(
                ssid,
                bssid,
                linkSpeed,
                networkId,
                rssi,
                maxRxLinkSpeedMbps,
                maxTxLinkSpeedMbps,
                wifiStandard,
                macAddress,
                subscriptionId,
                currentSecurityType,
                affiliatedMloLinks,
                associatedMloLinks
            )
        }
    }

    /**
     * Labels the output NPWifiInfo rather than with the class name, and lists every field, the MAC
     * address included.
     */
    override fun toString(): String =
        "NPWifiInfo(SSID=$SSID, BSSID=$BSSID, linkSpeed=$linkSpeed, networkId=$networkId, rssi=$rssi, " +
            "maxSupportedRxLinkSpeedMbps=$maxSupportedRxLinkSpeedMbps, " +
            "maxSupportedTxLinkSpeedMbps=$maxSupportedTxLinkSpeedMbps, wifiStandard=$wifiStandard, " +
            "macAddress=$macAddress, subscriptionId=$subscriptionId, currentSecurityType=$currentSecurityType, " +
            "affiliatedMloLinks=$affiliatedMloLinks, associatedMloLinks=$associatedMloLinks)"
}
