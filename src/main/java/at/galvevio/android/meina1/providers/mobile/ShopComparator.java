/*
 * Adapts the ShopModel comparison in ZipCodeComparator to a raw java.util.Comparator, for example
 * for sorting shops.
 */
package at.galvevio.android.meina1.providers.mobile;

import java.util.Comparator;

import at.galvevio.android.meina1.providers.mobile.model.maps.ShopModel;

public final class ShopComparator implements Comparator {

    public final ZipCodeComparator comparison;

    public ShopComparator(ZipCodeComparator zipCodeComparator) {
        this.comparison = zipCodeComparator;
    }

    @Override // java.util.Comparator
    public final int compare(Object left, Object right) {
        // Both arguments are cast to ShopModel, so any other type throws ClassCastException. The
        // boxed result of invoke is unboxed through Number.intValue.
        return ((Number) this.comparison.invoke((ShopModel) left, (ShopModel) right)).intValue();
    }
}
