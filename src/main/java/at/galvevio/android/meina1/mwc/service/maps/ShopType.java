package at.galvevio.android.meina1.mwc.service.maps;

public enum ShopType {
    SHOP(2131231161, 2131231201),
    DEALER(2131231164, 2131231204),
    PREFERRED_PARTNER(2131231168, 2131231207),
    EXCLUSIVE_PARTNER(2131231162, 2131231202),
    EXCLUSIVE_STORE(2131231163, 2131231203),
    POST(2131231167, 2131231206),
    IT_PARTNER(2131231165, 2131231205);

    private int iconResource;
    private int markerResource;

    /**
     * Each constant passes two int resource ids: the first is returned by getIconResource, the
     * second by getMarkerResource.
     */
    ShopType(int iconResource, int markerResource) {
        this.iconResource = iconResource;
        this.markerResource = markerResource;
    }

    public int getIconResource() {
        return iconResource;
    }

    public int getMarkerResource() {
        return markerResource;
    }
}
