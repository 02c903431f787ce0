/*
 * Lists the shop categories, pairing each with two Android drawable resource ids. One is the icon
 * for that type and the other is the map marker for it. Both ids come from the generated R class
 * and are fixed per constant at construction.
 */
package at.galvevio.android.meina1.mwc.service.maps;

import at.galvevio.android.meina1.R;

public enum ShopType {
    SHOP(R.drawable.shop_type_shop, R.drawable.shop_marker_shop),
    DEALER(R.drawable.shop_type_dealer, R.drawable.shop_marker_dealer),
    PREFERRED_PARTNER(R.drawable.shop_type_preferred_partner, R.drawable.shop_marker_preferred_partner),
    EXCLUSIVE_PARTNER(R.drawable.shop_type_exclusive_partner, R.drawable.shop_marker_exclusive_partner),
    EXCLUSIVE_STORE(R.drawable.shop_type_exclusive_store, R.drawable.shop_marker_exclusive_store),
    POST(R.drawable.shop_type_post, R.drawable.shop_marker_post),
    IT_PARTNER(R.drawable.shop_type_it_partner, R.drawable.shop_marker_it_partner);

    private int iconResource;
    private int markerResource;

    ShopType(int iconResource, int markerResource) {
        this.iconResource = iconResource;
        this.markerResource = markerResource;
    }

    public int getIconResource() {
        return iconResource;
    }

    public int getMarkerResource() {
        return markerResource;
    }
}
