/*
 * Updates the fragment's last location from a location callback and ignores null results, so the
 * previous value stays.
 */
package at.galvevio.android.meina1.ui.shop

import android.location.Location

internal class ShopFinderGmsSetFusedLocationSuccessListener(private val fragment: ShopFinderGmsFragment) : (Location?) -> Unit {
    override fun invoke(location: Location?) {
        location?.let {
            fragment.lastLocation = it
        }
    }
}
