// Stand-in for Huawei HMS Maps (not served here): a map that keeps its markers, camera, padding and settings; moves happen at once.
package com.huawei.hms.maps;

import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.Marker;
import com.huawei.hms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class HuaweiMap {
    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    private final Runnable onChange;
    private final UiSettings uiSettings = new UiSettings();
    final List<Marker> markers = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0.0, 0.0), 2f);
    private OnMarkerClickListener markerClickListener;
    /**
     * Stored but never called in this stub, which has no my-location button; the real HMS map
     * calls it when that button is tapped.
     */
    private OnMyLocationButtonClickListener myLocationButtonClickListener;
    private boolean myLocationEnabled;
    private boolean buildingsEnabled;
    private boolean indoorEnabled;
    /**
     * Only stored here, and every marker is still drawn as its own dot; the real HMS map groups
     * clusterable markers when clustering is on.
     */
    private boolean markersClustering;
    final int[] padding = new int[4];

    HuaweiMap(Runnable onChange) {
        this.onChange = onChange;
    }

    public Marker addMarker(MarkerOptions options) {
        if (options == null) {
            return null;
        }
        Marker[] holder = new Marker[1];
        holder[0] = new Marker(options, () -> {
            markers.remove(holder[0]);
            onChange.run();
        });
        markers.add(holder[0]);
        onChange.run();
        return holder[0];
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    boolean clickMarker(Marker marker) {
        return markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }

    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        myLocationButtonClickListener = listener;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.move.apply(cameraPosition);
        onChange.run();
    }

    public void animateCamera(CameraUpdate update) {
        // Unlike HMS Maps, which animates the camera over time, this stub jumps to the new
        // position at once.
        moveCamera(update);
    }

    /** The move is made at once, then the callback hears that it finished. */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setBuildingsEnabled(boolean enabled) {
        buildingsEnabled = enabled;
    }

    public void setIndoorEnabled(boolean enabled) {
        indoorEnabled = enabled;
    }

    public void setMarkersClustering(boolean clustering) {
        markersClustering = clustering;
    }
}
