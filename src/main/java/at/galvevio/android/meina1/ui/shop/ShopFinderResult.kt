package at.galvevio.android.meina1.ui.shop

import at.galvevio.android.meina1.providers.mobile.model.maps.ShopModel
import java.io.Serializable

/**
 * Shop finder result
 * Contains a [ShopModel] iff the selection is a shop
 * Contains a [PlaceModel] iff the selection is a place
 */
data class ShopFinderResult(val shopModel: ShopModel? = null, val place: PlaceModel? = null) : Serializable
