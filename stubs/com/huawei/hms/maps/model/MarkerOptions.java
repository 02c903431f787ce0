// Stand-in for Huawei HMS Maps (not served here): what a new marker looks like.
package com.huawei.hms.maps.model;

public final class MarkerOptions {
    LatLng position;
    /**
     * Kept only: this stub shows no info window and neither orders nor groups markers by these
     * values.
     */
    String title;
    String snippet;
    BitmapDescriptor icon;
    float zIndex;
    boolean clusterable;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public MarkerOptions clusterable(boolean clusterable) {
        this.clusterable = clusterable;
        return this;
    }
}
