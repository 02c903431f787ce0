package at.galvevio.android.meina1.mwc.service.maps;

import at.galvevio.android.meina1.mwc.core.ServiceData;

import java.util.ArrayList;
import java.util.List;

/**
 * ServiceData that contains the shops information requested by {@link at.galvevio.android.meina1.mwc.service.maps.MapsService#shopsNearby(String, String, String)}.
 *
 */
public class MapsShopsData extends ServiceData {
    /**
     * Starts empty, so getA1Shops is non-null unless the setter is given null.
     */
    private List<MapsShopData> a1Shops = new ArrayList<>();

    public List<MapsShopData> getA1Shops() {
        return a1Shops;
    }

    public void setA1Shops(List<MapsShopData> a1Shops) {
        this.a1Shops = a1Shops;
    }
}
