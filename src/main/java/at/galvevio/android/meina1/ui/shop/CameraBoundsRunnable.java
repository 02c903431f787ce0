/*
 * Animates the map camera of a ShopFinderFragment so that a given LatLngBounds fits on screen. The
 * fragment's huaweiMap is read only when the runnable runs, so if the map is null at that moment
 * the animation is skipped.
 */
package at.galvevio.android.meina1.ui.shop;

import com.huawei.hms.maps.CameraUpdate;
import com.huawei.hms.maps.CameraUpdateFactory;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.model.LatLngBounds;

import logging.ErrorLogger;

public final class CameraBoundsRunnable implements Runnable {
    public final LatLngBounds bounds;
    public final ShopFinderFragment activity;

    public CameraBoundsRunnable(final LatLngBounds bounds, final ShopFinderFragment activity) {
        this.bounds = bounds;
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            // The 100 is the padding, in pixels, kept between the bounds and the edges of the map
            // view.
            final CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(this.bounds, 100);
            final HuaweiMap huaweiMap = this.activity.huaweiMap;
            if (huaweiMap != null) {
                huaweiMap.animateCamera(cameraUpdate);
            }
        }
        catch (final Throwable thr) {
            thr.getMessage();
            ErrorLogger.d(thr);
        }
    }
}
