/*
 * Sets up the HMS map once it is ready. It stores the map on the fragment, centers on
 * DEFAULT_CENTER at zoom 6, disables gestures and built-in controls, and turns on marker
 * clustering. The my-location button is routed to centerOnUserLocation.
 */
package at.galvevio.android.meina1.ui.shop

import android.annotation.SuppressLint
import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.HuaweiMap

@SuppressLint("PotentialBehaviorOverride")
internal suspend fun ShopFinderFragment.onMapReadyBody(hMap: HuaweiMap) {
    huaweiMap = hMap
    hMap.apply {
        moveCamera(CameraUpdateFactory.newLatLngZoom(DEFAULT_CENTER, 6f))
        setupMap()
        uiSettings.apply {
            setAllGesturesEnabled(false)
            isZoomControlsEnabled = false
            isMapToolbarEnabled = false
            setMarkerClusterColor(android.graphics.Color.BLACK)
        }
        setBuildingsEnabled(true)
        setIndoorEnabled(true)
        setMarkersClustering(true)
        setOnMyLocationButtonClickListener {
            centerOnUserLocation()
            // Returning true consumes the click, so the map's default my-location handling does
            // not also run.
            true
        }
    }

    // Reuses already loaded shops for the UI; only when none are cached does it trigger a load.
    shops?.let { updateUI(it) } ?: loadData()
}
