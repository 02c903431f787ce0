/*
 * Service model for a swipe overview. It holds a list of overview parts, an array of tracking
 * identifiers and a flag for whether swiping is possible.
 */
package at.galvevio.android.meina1.providers.common.model.swipe;

import at.galvevio.android.meina1.mwc.service.cards.swipe.SwipeOverviewPart;
import at.galvevio.android.meina1.providers.mobile.model.ServiceModel;

import java.util.ArrayList;
import java.util.List;

public class SwipeOverviewModel extends ServiceModel {

    private List<SwipeOverviewPart> overviewParts;
    /**
     * Unlike overviewParts, this array has no default, so getTrackingIds returns null until
     * setTrackingIds is called. The array is stored and returned by reference.
     */
    private String[] trackingIds;
    /**
     * Defaults to false until setSwipePossible is called.
     */
    private boolean swipePossible;

    public SwipeOverviewModel() {
        this.overviewParts = new ArrayList<SwipeOverviewPart>();
    }

    public List<SwipeOverviewPart> getOverviewParts() {
        return this.overviewParts;
    }

    public String[] getTrackingIds() {
        return this.trackingIds;
    }

    public boolean isSwipePossible() {
        return this.swipePossible;
    }

    public void setOverviewParts(List<SwipeOverviewPart> overviewParts) {
        this.overviewParts = overviewParts;
    }

    public void setSwipePossible(boolean swipePossible) {
        this.swipePossible = swipePossible;
    }

    public void setTrackingIds(String[] trackingIds) {
        this.trackingIds = trackingIds;
    }
}
