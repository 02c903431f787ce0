package at.galvevio.android.meina1.providers.mobile.model.maps

import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.maps.OpeningHoursData
import at.galvevio.android.meina1.mwc.service.maps.ShopOpeningDetailsData.ShopStatus
import at.galvevio.android.meina1.mwc.service.maps.ShopServiceData
import at.galvevio.android.meina1.mwc.service.maps.ShopType
import at.galvevio.android.meina1.providers.mobile.model.ServiceModel
import at.galvevio.android.meina1.ui.shop.LatLng
import java.util.Date

/**
 * A shop of the shop finder (MAPS-SHOPS, with details from MAPS-SHOP-DTL and the opening state
 * from MAPS-SHOP-OPENING-DTL). exception is set when the details could not be loaded and the entry
 * of the shop list stands in; distance is filled by the distance sort.
 */
class ShopModel : ServiceModel() {
    var shopId: String? = null
    var name: String? = null
    lateinit var latLng: LatLng
    var street: String? = null
    var zip: String = ""
    var city: String? = null
    var state: String? = null
    var type: ShopType = ShopType.SHOP
    var typeName: String? = null
    var bookingUrl: String? = null
    var ticketUrl: String? = null
    var services: List<ShopServiceData>? = null
    var openingHours: List<OpeningHoursData> = emptyList()
    var shopStatus: ShopStatus? = null
    var shopStatusUntil: Date? = null
    var exception: MiddlewareException? = null
    var distance: Double = 0.0
}
