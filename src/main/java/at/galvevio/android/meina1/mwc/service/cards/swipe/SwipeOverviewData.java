/*
 * Carries the overview for swipe cards: a list of overview parts, a swipe flag and tracking ids,
 * each taken from its JSON key.
 */
package at.galvevio.android.meina1.mwc.service.cards.swipe;

import at.galvevio.android.meina1.mwc.core.ServiceData;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class SwipeOverviewData extends ServiceData {

    @JsonProperty("overview")
    private List<SwipeOverviewPart> overviewParts = new ArrayList<SwipeOverviewPart>();

    /**
     * A boxed Boolean, so isSwipePossible returns null when the key is absent, and unboxing that
     * null into a boolean throws NullPointerException.
     */
    @JsonProperty("swipePossible")
    private Boolean swipePossible;

    /**
     * No default, so this array stays null unless it is set.
     */
    @JsonProperty("trackingIds")
    private String[] trackingIds;

    public List<SwipeOverviewPart> getOverviewParts() {
        return overviewParts;
    }

    public String[] getTrackingIds() {
        return trackingIds;
    }

    public Boolean isSwipePossible() {
        return swipePossible;
    }

    public void setOverviewParts(List<SwipeOverviewPart> overviewParts) {
        this.overviewParts = overviewParts;
    }

    public void setSwipePossible(Boolean swipePossible) {
        this.swipePossible = swipePossible;
    }

    public void setTrackingIds(String[] trackingIds) {
        this.trackingIds = trackingIds;
    }
}
