/*
 * Reads the Location parcelable extra stored under SHOP_FINDER_LOCATION_ARG from an Intent, giving
 * null when it is missing.
 */
package at.galvevio.android.meina1.util;

import android.content.Intent;
import android.location.Location;

public abstract class ShopFinderIntentUtil {
    public static Location getShopFinderLocation(Intent intent) {
        return intent.getParcelableExtra("SHOP_FINDER_LOCATION_ARG", Location.class);
    }
}
