/*
 * Receives location updates and keeps the fragment's location and nearby-shop list current. For
 * each non-null location in a result, it stores the location, picks the closest shops from the
 * fragment's shops through MapsProvider.Companion.nearestShops, and saves them in nearbyShops. The
 * first time that list is non-empty while searchLaunched is still false, it centres the map on the
 * user and sets searchLaunched. After that, later updates no longer move the camera.
 */
package at.galvevio.android.meina1.ui.shop;

import at.galvevio.android.meina1.R;
import android.location.Location;

import at.galvevio.android.meina1.providers.mobile.MapsProvider;
import at.galvevio.android.meina1.providers.mobile.model.maps.ShopModel;
import at.galvevio.android.meina1.providers.mobile.model.maps.ShopsModel;

import com.huawei.hms.location.LocationCallback;
import com.huawei.hms.location.LocationResult;
import com.huawei.hms.maps.model.LatLng;

import java.util.ArrayList;

public final class ShopLocationCallback extends LocationCallback {
    public final ShopFinderFragment mapActivity;

    public ShopLocationCallback(final ShopFinderFragment mapActivity) {
        super();
        this.mapActivity = mapActivity;
    }

    @Override
    public final void onLocationResult(final LocationResult locationResult) {
        if (locationResult != null) {
            // Locations in a batch are processed in order, so the last non-null one decides
            // currentLocation and nearbyShops when the loop ends.
            for (final Location location : locationResult.getLocations()) {
                if (location != null) {
                    this.mapActivity.currentLocation = location;
                    final MapsProvider mapsProvider = (MapsProvider) this.mapActivity.mapsProvider.getValue();
                    final ShopsModel shops = this.mapActivity.shops;
                    final Location x = this.mapActivity.currentLocation;
                    // currentLocation was set to this non-null location just above, so the 0.0
                    // fallbacks are not reached on this path.
                    final double latitude = x != null ? x.getLatitude() : 0.0;
                    final Location y = this.mapActivity.currentLocation;
                    final double longitude = y != null ? y.getLongitude() : 0.0;
                    final LatLng latLng = new LatLng(latitude, longitude);
                    // The number of shops to pick comes from the shop_closest_count integer
                    // resource; with a value of 3, for example, 3 is passed as the count to
                    // nearestShops.
                    final int integer = this.mapActivity.getResources().getInteger(R.integer.shop_closest_count);
                    final ShopsModel shops2 = shops;
                    final LatLng latLng2 = latLng;
                    final int n = integer;
                    final ShopsModel nearbyShops = MapsProvider.Companion.nearestShops(shops2, latLng2, n);
                    this.mapActivity.nearbyShops = nearbyShops;
                    if (!this.mapActivity.searchLaunched) {
                        final ArrayList<ShopModel> shops3 = nearbyShops.getShops();
                        // A null shop list counts as empty, so no centring happens until at least
                        // one nearby shop is found.
                        if ((shops3 != null) ? (shops3.size() > 0) : false) {
                            this.mapActivity.centerOnUserLocation();
                            this.mapActivity.searchLaunched = true;
                        }
                    }
                }
            }
        }
    }
}
