/*
 * Handles a Google Places fetch result on a Huawei map: it copies the place's coordinates into a
 * Huawei LatLng for a labeled marker, then moves the fragment to that point or to its center.
 */
package at.galvevio.android.meina1.ui.shop

import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.huawei.hms.maps.model.LatLng
import com.huawei.hms.maps.model.MarkerOptions

internal class ShopFinderHmsSearchNewPlaces(private val fragment: ShopFinderHmsFragment) : (FetchPlaceResponse) -> Unit {
    override fun invoke(response: FetchPlaceResponse) {
        val place: Place = response.place

        fragment.marker = fragment.huaweiMap?.addMarker(
            place.latLng?.let {
                latLng -> MarkerOptions()
                    .position(LatLng(latLng.latitude, latLng.longitude))
                    .title(place.name.toString())
                    .zIndex(5.0f)
                    .snippet(place.address.toString())
            }
        )

        // A place without coordinates falls back to fragment.center, so a null latLng makes the
        // fragment move to the center's latitude and longitude.
        fragment.moveToLatLng(
            LatLng(
                place.latLng?.latitude ?: fragment.center.latitude,
                place.latLng?.longitude ?: fragment.center.longitude
            )
        )

    }
}
