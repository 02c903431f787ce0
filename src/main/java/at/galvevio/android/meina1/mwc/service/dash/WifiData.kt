/*
 * Holds a Wi-Fi network's name and BSSID, both as non-null strings.
 */
package at.galvevio.android.meina1.mwc.service.dash

data class WifiData(
    val wifiName: String,
    val bssId: String,
)
