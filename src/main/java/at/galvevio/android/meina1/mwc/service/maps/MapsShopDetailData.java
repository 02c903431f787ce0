/*
 * Extends the basic shop record with its per-day opening hours and its offered services. Both
 * lists start as null, not empty, until a setter assigns them.
 */
package at.galvevio.android.meina1.mwc.service.maps;

import java.util.List;

/**
 * Contains the details for a shop.
 *
 */
public class MapsShopDetailData extends MapsShopData {

    private List<OpeningHoursData> openingHours;
    private List<ShopServiceData> services;

    public List<OpeningHoursData> getOpeningHours() {
        return openingHours;
    }

    public List<ShopServiceData> getServices() {
        return services;
    }

    public void setOpeningHours(List<OpeningHoursData> openingHours) {
        this.openingHours = openingHours;
    }

    public void setServices(List<ShopServiceData> services) {
        this.services = services;
    }
}
