package at.galvevio.android.meina1.ui.shop

import java.io.Serializable

/**
 * An address suggestion of the places search; the map screen fetches its position by placeId.
 */
class PlaceModel : Serializable {
    var placeId: String? = null
    var name: String? = null
    var description: String? = null
}
