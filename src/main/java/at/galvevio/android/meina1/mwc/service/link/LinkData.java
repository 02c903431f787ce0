/*
 * Carries the two flags of a link result, one saying whether a fixed link is possible and one
 * whether a mobile link is possible.
 */
package at.galvevio.android.meina1.mwc.service.link;

import at.galvevio.android.meina1.mwc.core.ServiceData;

/**
 * POJO that contains data from the LinkResult response.
 *
 */
public class LinkData extends ServiceData {
    /**
     * Primitive fields, so both flags read false when no value was ever set.
     */
    private boolean fixedPossible;
    private boolean mobilePossible;

    public boolean isFixedPossible() {
        return fixedPossible;
    }

    public boolean isMobilePossible() {
        return mobilePossible;
    }

    public void setFixedPossible(boolean fixedPossible) {
        this.fixedPossible = fixedPossible;
    }

    public void setMobilePossible(boolean mobilePossible) {
        this.mobilePossible = mobilePossible;
    }
}
