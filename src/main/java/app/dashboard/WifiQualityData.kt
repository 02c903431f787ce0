/*
 * Mutable Wi-Fi quality values, all null by default, that can be filled in one at a time.
 */
package app.dashboard

data class WifiQualityData(
    var name: String? = null,
    var subtitle: String? = null,
    var quality: Int? = null,
    var downloadSpeed: Double? = null,
    var uploadSpeed: Double? = null,
)
