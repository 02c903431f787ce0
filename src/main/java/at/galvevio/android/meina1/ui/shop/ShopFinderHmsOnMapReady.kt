/*
 * Prepares a newly delivered Huawei map for the shop finder: it stores the map, centers the
 * camera, turns off gestures and controls, and turns on buildings, indoor maps and black marker
 * clustering. It then sends my-location button clicks to the fragment and loads or redraws the
 * shops.
 */
package at.galvevio.android.meina1.ui.shop

import android.graphics.Color
import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.HuaweiMap

internal suspend fun ShopFinderHmsFragment.onMapReady(map: HuaweiMap) {
    huaweiMap = map
    val cameraUpdate = CameraUpdateFactory.newLatLngZoom(center, 6.0f)
    map.moveCamera(cameraUpdate)

    configureMap()

    map.uiSettings.let {
        it.setAllGesturesEnabled(false)
        it.setZoomControlsEnabled(false)
        it.setMapToolbarEnabled(false)
        it.setMarkerClusterColor(Color.BLACK)
    }

    map.setBuildingsEnabled(true)
    map.setIndoorEnabled(true)
    map.setMarkersClustering(true)

    map.let {
        it.setOnMyLocationButtonClickListener { onMyLocationButtonHandler(this) }
    }

    // Shops the fragment already holds are drawn at once, with no new loadData call.
    if (shops == null) {
        loadData()
    } else {
        updateUI(shops!!)
    }
}

// Always consumes the click so the map does not run its own default handling.
private fun onMyLocationButtonHandler(fragment: ShopFinderHmsFragment): Boolean {
    fragment.onMyLocationClicked()
    return true
}
