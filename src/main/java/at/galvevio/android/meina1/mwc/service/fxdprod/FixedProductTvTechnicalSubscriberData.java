package at.galvevio.android.meina1.mwc.service.fxdprod;

import at.galvevio.android.meina1.mwc.core.ServiceData;

/**
 * The TV subscriber behind a fixed product: its id (tsid) and whether it has a detail page.
 */
public class FixedProductTvTechnicalSubscriberData extends ServiceData {
    private String id;
    private boolean hasDetailPage;

    public String getId() {
        return id;
    }

    public boolean isHasDetailPage() {
        return hasDetailPage;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setHasDetailPage(boolean hasDetailPage) {
        this.hasDetailPage = hasDetailPage;
    }
}
