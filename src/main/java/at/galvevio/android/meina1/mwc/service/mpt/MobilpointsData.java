/*
 * A plain bean holding a boxed points balance and a primitive collecting flag, with a getter and
 * setter for each.
 */
package at.galvevio.android.meina1.mwc.service.mpt;

import at.galvevio.android.meina1.mwc.core.ServiceData;

public class MobilpointsData extends ServiceData {

    private boolean collectingEnabled;

    /**
     * Boxed, so the balance stays null when it was never set, whereas the primitive flag defaults
     * to false.
     */
    private Integer currentPoints;

    public Integer getCurrentPoints() {
        return currentPoints;
    }

    public boolean isCollectingEnabled() {
        return collectingEnabled;
    }

    public void setCollectingEnabled(boolean collectingEnabled) {
        this.collectingEnabled = collectingEnabled;
    }

    public void setCurrentPoints(Integer currentPoints) {
        this.currentPoints = currentPoints;
    }

}
