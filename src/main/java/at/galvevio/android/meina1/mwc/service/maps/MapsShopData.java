/*
 * Holds one shop from the shop finder, with its position and postal address in two nested holder
 * classes and its kind as a ShopType value plus a display name. The location and address start as
 * empty instances, so getLocation and getAddress return an object even when nothing was set,
 * unless a setter stores null. The booking and ticket links are plain strings.
 */
package at.galvevio.android.meina1.mwc.service.maps;

import at.galvevio.android.meina1.mwc.core.ServiceData;

/**
 * One shop as the shop finder lists it: where it is and what kind of shop it is. Type and type
 * name may be missing.
 */
public class MapsShopData extends ServiceData {

    /**
     * The position of a shop on the map.
     */
    public static class LocationData {
        /**
         * Coordinates are primitive doubles, so an unset position reads as 0.0, 0.0 rather than
         * null; a missing location cannot be told apart from one at those coordinates.
         */
        private double lat;
        private double lng;

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }
    }

    /**
     * The postal address of a shop; state is the federal state the list is grouped by.
     */
    public static class ShopAddressData {
        private String street;
        private String zip;
        private String city;
        /**
         * All four parts are plain strings, zip included, so leading zeros or letters are kept
         * exactly as written.
         */
        private String state;

        public String getStreet() {
            return street;
        }

        public String getZip() {
            return zip;
        }

        public String getCity() {
            return city;
        }

        public String getState() {
            return state;
        }

        public void setStreet(String street) {
            this.street = street;
        }

        public void setZip(String zip) {
            this.zip = zip;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setState(String state) {
            this.state = state;
        }
    }

    private String shopId;
    private String name;
    /**
     * Created up front so that location.getLat() needs no null check unless setLocation(null) was
     * called.
     */
    private LocationData location = new LocationData();
    private ShopAddressData address = new ShopAddressData();
    /**
     * typeName is text kept apart from the ShopType value, so each can be read on its own and
     * either may be null.
     */
    private ShopType type;
    private String typeName;
    private String bookingUrl;
    private String ticketUrl;

    public String getShopId() {
        return shopId;
    }

    public String getName() {
        return name;
    }

    public LocationData getLocation() {
        return location;
    }

    public ShopAddressData getAddress() {
        return address;
    }

    public ShopType getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getBookingUrl() {
        return bookingUrl;
    }

    public String getTicketUrl() {
        return ticketUrl;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLocation(LocationData location) {
        this.location = location;
    }

    public void setAddress(ShopAddressData address) {
        this.address = address;
    }

    public void setType(ShopType type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setBookingUrl(String bookingUrl) {
        this.bookingUrl = bookingUrl;
    }

    public void setTicketUrl(String ticketUrl) {
        this.ticketUrl = ticketUrl;
    }
}
