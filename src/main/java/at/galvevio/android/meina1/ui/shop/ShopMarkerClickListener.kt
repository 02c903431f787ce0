/*
 * Handles map marker taps. A marker tagged with a ShopModel is a shop: unless the current
 * highlight blocks it, the tap is tracked, the shop is highlighted and the camera moves to it at
 * zoom 17 or closer. An untagged marker zooms the camera in by two levels, floored to a whole
 * level, centred on its position. It returns true in every case, so the tap is reported as
 * handled.
 */
package at.galvevio.android.meina1.ui.shop

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.providers.mobile.model.maps.ShopModel
import analytics2.AnalyticsHelper
import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.model.Marker
import at.galvevio.android.meina1.util.hide
import kotlin.math.floor
import kotlin.math.max

class ShopMarkerClickListener(
    private val fragment: ShopFinderFragment
) : HuaweiMap.OnMarkerClickListener {
    override fun onMarkerClick(marker: Marker): Boolean {
        if (marker.tag != null) {
            val shop = marker.tag as ShopModel

            // With a named shop already highlighted, the tap is ignored if the tapped shop has a
            // name or is that same shop; only a nameless, different shop gets through.
            if (!fragment.highlightedShop.name.isNullOrEmpty() && (!shop.name.isNullOrEmpty() ||
                shop.shopId == fragment.highlightedShop.shopId)
            ) {
                return true
            }

            if (fragment.mapFragment?.permissionDeniedPermanently == true) {
                fragment.mapFragment?.view?.hide()
                fragment.clearHighlight()
            }

            val analytics = fragment.analytics
            shop.name
            AnalyticsHelper.trackEvent(analytics, "click_nav")
            fragment.highlightShop(shop)
            // A current zoom of 12 gives 17, 18.5 stays 18.5, and no map gives 17.
            val zoomLevel = max(fragment.huaweiMap?.cameraPosition?.zoom ?: 0f, 17f)
            fragment.animateToShop(shop, zoomLevel)

        } else {
            fragment.huaweiMap?.let { map ->
                map.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        marker.position,
                        floor((fragment.huaweiMap?.cameraPosition?.zoom?.plus(2) ?: 0f).toDouble())
                            .toFloat()
                    ),
                    fragment.resources.getInteger(R.integer.animation_speed_border_line),
                    null
                )
            }
        }

        return true
    }
}
