/*
 * Handles a fetched place by dropping a marker for it on the Huawei map and then zooming the
 * fragment toward shops around it. The place's coordinates arrive as a Google Maps LatLng and are
 * copied field by field into the Huawei LatLng type that the map and zoomToShops take. The new
 * marker, or null, is stored as the fragment's userLocationMarker. Unit is returned so the object
 * can serve as a Kotlin function; ShopFinderSuccessCallback forwards successful fetch responses
 * here.
 */
package at.galvevio.android.meina1.ui.shop;

import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.Marker;
import com.huawei.hms.maps.model.MarkerOptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlaceFetchResponseHandler implements Function1 {
    public final ShopFinderFragment activity;

    public PlaceFetchResponseHandler(final ShopFinderFragment activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(final Object response) {
        // The Function1 argument is untyped; anything other than a FetchPlaceResponse fails here
        // with a ClassCastException.
        final FetchPlaceResponse fetchPlaceResponse = (FetchPlaceResponse)response;
        final Place place = fetchPlaceResponse.getPlace();
        place.getName();
        final ShopFinderFragment activity = this.activity;
        final HuaweiMap huaweiMap = activity.huaweiMap;
        MarkerOptions markerOptions = null;
        Marker marker = null;
        if (huaweiMap != null) {
            final com.google.android.gms.maps.model.LatLng latLng = place.getLatLng();
            if (latLng != null) {
                final MarkerOptions options = new MarkerOptions();
                final double latitude = latLng.latitude;
                final double longitude = latLng.longitude;
                // The place's name and address are both converted with toString, so both must be
                // present; zIndex 5 draws this marker above markers with a lower z-index.
                markerOptions = options.position(new LatLng(latitude, longitude)).title(place.getName().toString()).zIndex(5.0f).snippet(place.getAddress().toString());
                marker = huaweiMap.addMarker(markerOptions);
            }
        }
        // Without a map or coordinates the stored marker is set to null.
        activity.userLocationMarker = marker;
        // The zoom target falls back to the fragment's defaultCenter when the place has no
        // coordinates. For example, a place at (10.0, 20.0) zooms there, while a place without
        // coordinates zooms to defaultCenter's latitude and longitude.
        final com.google.android.gms.maps.model.LatLng latLng3 = place.getLatLng();
        final LatLng defaultCenter = activity.defaultCenter;
        final double latitude2 = ((latLng3 != null) ? latLng3.latitude : defaultCenter.latitude);
        final com.google.android.gms.maps.model.LatLng latLng4 = place.getLatLng();
        final double longitude2 = ((latLng4 != null) ? latLng4.longitude : defaultCenter.longitude);
        activity.zoomToShops(new LatLng(latitude2, longitude2));
        return Unit.INSTANCE;
    }
}
