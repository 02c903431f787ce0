/*
 * Receives the result of a one-shot location request and stores it as the fragment's
 * currentLocation.
 */
package at.galvevio.android.meina1.ui.shop;

import android.location.Location;

import com.huawei.hmf.tasks.OnSuccessListener;

public final class LocationSuccessCallback implements OnSuccessListener<Location> {
    public final ShopFinderFragment mapActivity;

    public LocationSuccessCallback(final ShopFinderFragment mapActivity) {
        this.mapActivity = mapActivity;
    }

    @Override
    public final void onSuccess(final Location location) {
        // A null result, meaning no fix is available, leaves the previously stored location
        // untouched.
        if (location != null) {
            this.mapActivity.currentLocation = location;
        }
    }
}
