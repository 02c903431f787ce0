/*
 * Loads shop data from MapsService and turns it into the ShopModel lists the shop screens show: a
 * full list, a list grouped by state, a text search and a nearest-to-point selection. loadModel
 * builds the ShopsModel that getModel hands back, and getShops takes that model and nudges shops
 * that share a coordinate apart before the other methods read it. getShop fetches one shop's
 * details and, if that call fails, falls back to the matching entry in the list. Distances are
 * plain Euclidean values in degrees, used only for ordering.
 */
package at.galvevio.android.meina1.providers.mobile

import android.location.Location
import app.util.TelephonyUtils
import at.galvevio.android.meina1.mwc.core.MiddlewareContext
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.MapsService
import at.galvevio.android.meina1.mwc.service.maps.MapsShopDetailData
import at.galvevio.android.meina1.mwc.service.maps.ShopType
import at.galvevio.android.meina1.providers.common.ModelCacheProvider
import at.galvevio.android.meina1.providers.mobile.model.common.SingleSelectItemModel
import at.galvevio.android.meina1.providers.mobile.model.common.SingleSelectListModel
import at.galvevio.android.meina1.providers.mobile.model.maps.ShopModel
import at.galvevio.android.meina1.providers.mobile.model.maps.ShopsModel
import at.galvevio.android.meina1.ui.shop.LatLng
import logging.ErrorLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.util.ArrayList
import java.util.Collections
import java.util.ConcurrentModificationException
import java.util.HashSet
import java.util.TreeMap
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.math.pow
import kotlin.math.sqrt

class MapsProvider : ModelCacheProvider(), KoinComponent {
    /**
     * Both dependencies come from Koin on first use, not at construction.
     */
    private val mapsService: MapsService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<MapsService>() }

    private val serviceRegistry: MiddlewareContext by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<MiddlewareContext>() }

    init {
        // Turns off this class's logger, so the fine() message about shops with no state is never
        // written.
        logger.setLevel(Level.OFF)
    }

    /**
     * Missing type and typeName in the response fall back to ShopType.SHOP and a fixed label;
     * every other field is copied as it comes.
     */
    override suspend fun loadModel(): ShopsModel {
        val shopJ = this.mapsService.getA1Shops()

        val shops = ShopsModel()
        for (oneShopJ in shopJ.a1Shops) {
            val shop = ShopModel()
            shop.shopId = oneShopJ.shopId
            shop.name = oneShopJ.name
            shop.latLng = LatLng(oneShopJ.location.lat, oneShopJ.location.lng)
            shop.street = oneShopJ.address.street
            shop.zip = oneShopJ.address.zip
            shop.city = oneShopJ.address.city
            shop.state = oneShopJ.address.state
            shop.type = oneShopJ.type ?: ShopType.SHOP
            shop.typeName = oneShopJ.typeName ?: "A1 Shop"
            shops.shops.add(shop)
        }
        return shops
    }

    /**
     * Shops with a null state are skipped and do not appear anywhere in the result. Group order
     * comes from StateComparator built with a ReverseStringOrder.
     */
    suspend fun getGroupedShops(): SingleSelectListModel<*> {
        val shops = this.getShops()!!
        val reverse = ReverseStringOrder()
        val groupedShops = TreeMap<String, ShopsModel>(StateComparator(reverse))
        for (shop in shops.shops) {
            val groupKey = shop.state
            if (groupKey == null) {
                logger.fine("Shop with id " + shop.shopId + " has no state.")
                continue
            }

            var group: ShopsModel? = groupedShops[groupKey]
            if (group == null) {
                group = ShopsModel()
                groupedShops[groupKey] = group
            }
            group.shops.add(shop)
        }

        for (group in groupedShops.values) {
            // Within each state, shops are ordered by ShopComparator with a ZipCodeComparator.
            Collections.sort<ShopModel>(group.shops, ShopComparator(ZipCodeComparator()))
        }

        val list = SingleSelectListModel<java.io.Serializable>()
        // The list is flat: each state adds a header item (no shop, the state as its text), then
        // one item per shop. For example, states X and Y give [X, X shops…, Y, Y shops…].
        for ((key, group1) in groupedShops) {
            list.addItem(SingleSelectItemModel(null, key, false))

            for (shop in group1.shops) {
                list.addItem(SingleSelectItemModel(shop, null, false))
            }
        }

        return list
    }

    suspend fun getShop(shopId: String): ShopModel {
        val model: ShopModel?
        val shopJ: MapsShopDetailData

        try {
            shopJ = this.mapsService.getA1ShopDetails(shopId)
        } catch (ex: MiddlewareException) {
            // A failed detail call returns the list entry with this exception attached, or
            // rethrows if no entry has this id.
            return fallbackShop(shopId, null, ex)
        }

        model = mapDetails(shopJ)

        // Opening status is optional. It is only fetched when the sub-service is enabled, and if
        // it fails the error is logged and the shop is returned without status.
        try {
            if (this.serviceRegistry.isSubServiceEnabledForFallback(
                    MapsService::class.java,
                    "MAPS-SHOP-OPENING-DTL"
                )
            ) {
                val optionalDetailsJ = this.mapsService.getShopOpening(shopId)
                model.shopStatus = optionalDetailsJ.status
                model.shopStatusUntil = optionalDetailsJ.until
            }
        } catch (e: MiddlewareException) {
            ErrorLogger.log(e)
        }
        return model
    }

    private fun mapDetails(shopJ: MapsShopDetailData): ShopModel {
        val shop = ShopModel()
        shop.shopId = shopJ.shopId
        shop.name = shopJ.name
        shop.latLng = LatLng(shopJ.location.lat, shopJ.location.lng)
        val address = shopJ.address
        val type = shopJ.type
        val typeName = shopJ.typeName
        val zip = address.zip
        val city = address.city
        shop.street = address.street
        shop.zip = zip
        shop.city = city
        shop.state = address.state
        shop.type = type ?: ShopType.SHOP
        shop.typeName = typeName ?: "A1 Shop"
        shop.bookingUrl = shopJ.bookingUrl
        shop.ticketUrl = shopJ.ticketUrl
        shop.services = shopJ.services
        shop.openingHours = shopJ.openingHours
        return shop
    }

    /**
     * Starts from `model`. If several shops share the id, the last one wins. The matched list
     * object itself gets `exception` set.
     */
    private suspend fun fallbackShop(shopId: String, model: ShopModel?, e: MiddlewareException): ShopModel {
        ErrorLogger.log(e)

        var response = model
        val shops = this.getShops()!!

        for (shop in shops.shops) {
            if (shopId == shop.shopId) {
                shop.exception = e
                response = shop
            }
        }

        if (response == null) {
            throw e
        }
        return response
    }


    suspend fun getShops(): ShopsModel? {
        var shops = this.getModel() as ShopsModel?
        if (shops != null && shops.shops != null) {
            val latitudes = HashSet<Double>()
            val longitudes = HashSet<Double>()

            for (shop in shops.shops) {
                val latLng = shop.latLng
                var longitude = latLng.longitude
                var latitude = latLng.latitude

                // Offset a shop whose latitude or longitude has already been seen
                while (latitudes.contains(latitude) || longitudes.contains(longitude)) {
                    val difference = 0.000134397

                    latitude += difference
                    longitude += difference
                    shop.latLng = LatLng(latitude, longitude)
                }

                // The shifted values are recorded, so later shops are checked against where
                // earlier shops ended up.
                latitudes.add(latitude)
                longitudes.add(longitude)
            }
        }
        return shops
    }

    suspend fun searchShops(searchKey: String?, myLocation: Location?): SingleSelectListModel<*> {
        var shops = this.getShops()!!
        val result = SingleSelectListModel<java.io.Serializable>()
        val list = ArrayList<ShopModel>()
        for (shop in shops.shops) {
            // A shop is kept when any one of name, zip, city, state or street contains the key,
            // ignoring case.
            if (!TelephonyUtils.containsIgnoreCase(shop.name, searchKey) &&
                !TelephonyUtils.containsIgnoreCase(shop.zip, searchKey) &&
                !TelephonyUtils.containsIgnoreCase(shop.city, searchKey) &&
                !TelephonyUtils.containsIgnoreCase(shop.state, searchKey) &&
                !TelephonyUtils.containsIgnoreCase(shop.street, searchKey)
            ) {
                continue
            }

            list.add(shop)
        }

        // With a location, results are ordered nearest first. Without one, they use the same
        // zip-based order as the grouped list.
        if (myLocation != null) {
            val latLng = LatLng(myLocation.latitude, myLocation.longitude)

            sortByDistance(list, latLng)
        } else {
            Collections.sort<ShopModel>(list, ShopComparator(ZipCodeComparator()))
        }

        for (shop in list) {
            result.addItem(SingleSelectItemModel(shop, null, false))
        }
        return result
    }

    companion object {
        private val logger: Logger = Logger.getLogger(MapsProvider::class.java.simpleName)

        /** The same from a point of the maps type (ShopLocationCallback's). */
        fun nearestShops(model: ShopsModel?, from: com.huawei.hms.maps.model.LatLng, count: Int) =
            nearestShops(model, LatLng(from.latitude, from.longitude), count)

        /**
         * Sorts `model.shops` itself by distance, so the caller's list is reordered. It returns
         * the first min(count, size) shops, and none when count is 0 or less.
         */
        fun nearestShops(model: ShopsModel?, from: LatLng, count: Int): ShopsModel {
            if (model == null) {
                return ShopsModel()
            } else {
                val shops = model.shops
                sortByDistance(shops, from)
                val nearest = ShopsModel()
                for (i in 0 until count) {
                    if (i >= shops.size) {
                        break
                    }
                    nearest.shops.add(shops[i])
                }
                return nearest
            }
        }

        /**
         * Stores each shop's distance in degrees. For example, a shop at (48.2, 16.4) from (48.0,
         * 16.0) gets sqrt(0.2² + 0.4²) ≈ 0.447.
         */
        private fun sortByDistance(shops: ArrayList<ShopModel>, from: LatLng) {
            for (shop in shops) {
                // Every shop must have a latLng here, or `!!` throws.
                val latLng = shop.latLng!!
                val latFactorial = (latLng.latitude - from.latitude).pow(2.0)
                val lonFactorial = (latLng.longitude - from.longitude).pow(2.0)

                shop.distance = sqrt(lonFactorial + latFactorial)
            }

            val shopDistanceComparator = ShopDistanceComparator()
            try {
                Collections.sort(shops, shopDistanceComparator)
            } catch (e: ConcurrentModificationException) {
                // A ConcurrentModificationException from the sort is logged instead of thrown, and
                // callers go on with the list as it is.
                ErrorLogger.log(e)
            }
        }
    }
}
