/*
 * Holds upload and download values plus an integer percentage for one card.
 */
package at.galvevio.android.meina1.mwc.service.dash

data class WifiSpeedCardData(
    val up: Double,
    val down: Double,
    val percentage: Int
)
