/*
 * Compares shop models by their distance field, for sorting a shop list.
 */
package at.galvevio.android.meina1.providers.mobile

import at.galvevio.android.meina1.providers.mobile.model.maps.ShopModel

class ShopDistanceComparator : Comparator<Any> {

    // Orders shops by ascending distance
    override fun compare(o1: Any, o2: Any): Int {
        // Both arguments must be ShopModel, or the cast fails. With distances 3 and 5, the
        // difference is 2, so -1 puts the nearer shop first.
        val difference = (o2 as ShopModel).distance - (o1 as ShopModel).distance
        return if (difference > 0)
            -1
        else if (difference < 0)
            1
        else
            0
    }
}
