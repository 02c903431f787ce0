/*
 * Orders two shops by their zip values, as a two-argument function returning Int.
 */
package at.galvevio.android.meina1.providers.mobile

import at.galvevio.android.meina1.providers.mobile.model.maps.ShopModel

class ZipCodeComparator() : (ShopModel, ShopModel) -> Int {
	/**
	 * Negative, zero or positive as s1's zip sorts before, equal to or after s2's.
	 */
	override fun invoke(s1: ShopModel, s2: ShopModel): Int = s1.zip.compareTo(s2.zip)

}
