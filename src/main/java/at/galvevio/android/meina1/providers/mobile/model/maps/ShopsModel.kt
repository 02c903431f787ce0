package at.galvevio.android.meina1.providers.mobile.model.maps

import at.galvevio.android.meina1.providers.mobile.model.ServiceModel

/**
 * A list of shops: all of them, one state's group, or the nearest ones.
 */
class ShopsModel : ServiceModel() {
    var shops: ArrayList<ShopModel> = ArrayList()
}
