/*
 * Handles a Places fetch result by adding a labeled marker for the place on the Google map and
 * then moving the fragment to the place's position.
 */
package at.galvevio.android.meina1.ui.shop

import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceResponse

internal class ShopFinderGmsSearchNewPlaces(private val fragment: ShopFinderGmsFragment) : (FetchPlaceResponse) -> Unit {
    override fun invoke(response: FetchPlaceResponse) {
        val place: Place = response.place

        // The marker field becomes null when the place has no coordinates or no map is set, which
        // replaces any earlier marker reference.
        fragment.marker = place.latLng?.let {latLng ->
            fragment.googleMap?.addMarker(
                MarkerOptions()
                    .position(latLng)
                    .title(place.name.toString())
                    .zIndex(5.0f)
                    .snippet(place.address.toString())
            )
        }

        fragment.moveToLatLng(place.latLng)

    }
}
