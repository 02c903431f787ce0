/*
 * Prepares a newly delivered Google map for the shop finder: it stores the map on the fragment,
 * sets the camera and UI options, sends my-location button clicks to the fragment, then loads or
 * redraws the shops.
 */
package at.galvevio.android.meina1.ui.shop

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap

internal suspend fun ShopFinderGmsFragment.onMapReady(googleMap: GoogleMap) {
    // Set first, so the fragment already holds this map when configureMap and the shop calls below
    // run.
    this.googleMap = googleMap
    val cameraUpdate = CameraUpdateFactory.newLatLngZoom(center, 6.0f)
    googleMap.moveCamera(cameraUpdate)

    configureMap()

    val uiSettings = googleMap.uiSettings
    uiSettings.setAllGesturesEnabled(false)
    uiSettings.setZoomControlsEnabled(false)
    uiSettings.setMapToolbarEnabled(false)
    googleMap.setBuildingsEnabled(true)

    googleMap.setIndoorEnabled(true)
    googleMap.setOnMyLocationButtonClickListener { onMyLocationButtonClick(this) }

    if (shops == null) {
        loadData()
    } else {
        updateUI(shops!!)
    }
}

// Always consumes the click so the map does not run its own default handling.
private fun onMyLocationButtonClick(fragment: ShopFinderGmsFragment): Boolean {
    fragment.onMyLocationClick()
    return true
}
