/*
 * Root of the swipe card payload: a list of group parts read from the "groups" key.
 */
package at.galvevio.android.meina1.mwc.service.cards.swipe;

import at.galvevio.android.meina1.mwc.core.ServiceData;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class SwipeData extends ServiceData {

    /**
     * Starts empty, so a response without "groups" yields an empty list rather than null.
     */
    @JsonProperty("groups")
    private List<SwipeGroupPart> groups = new ArrayList<SwipeGroupPart>();

    public List<SwipeGroupPart> getGroups() {
        return groups;
    }

    public void setGroups(List<SwipeGroupPart> groups) {
        this.groups = groups;
    }
}
