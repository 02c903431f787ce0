// Stand-in for Huawei HMS Maps (not served here): the map's control switches.
package com.huawei.hms.maps;

public final class UiSettings {
    /**
     * Only stored: no view in these stubs reads these switches, so gestures, zoom buttons and
     * toolbar never change.
     */
    private boolean allGesturesEnabled = true;
    private boolean zoomControlsEnabled = true;
    private boolean mapToolbarEnabled = true;
    private int markerClusterColor;

    UiSettings() {
    }

    public void setAllGesturesEnabled(boolean enabled) {
        allGesturesEnabled = enabled;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public boolean isMapToolbarEnabled() {
        return mapToolbarEnabled;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }

    public void setMarkerClusterColor(int color) {
        markerClusterColor = color;
    }
}
