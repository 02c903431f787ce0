// Stand-in for Google Places SDK (not served here): a place and the fields one can ask for.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public abstract class Place {
    public enum Field {
        ID, NAME, LAT_LNG, ADDRESS
    }

    public abstract String getId();

    public abstract String getName();

    public abstract LatLng getLatLng();

    public abstract String getAddress();
}
