/*
 * One level of the swipe tree: the JSON key "group" holds the list of card groups below a
 * SwipeData entry.
 */
package at.galvevio.android.meina1.mwc.service.cards.swipe;

import at.galvevio.android.meina1.mwc.core.ServiceData;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class SwipeGroupPart extends ServiceData {

    /**
     * Empty by default; setCardsGroups stores the given list itself, without copying it.
     */
    @JsonProperty("group")
    private List<SwipeCardsGroupPart> cardsGroups = new ArrayList<SwipeCardsGroupPart>();

    public List<SwipeCardsGroupPart> getCardsGroups() {
        return cardsGroups;
    }

    public void setCardsGroups(List<SwipeCardsGroupPart> cardsGroups) {
        this.cardsGroups = cardsGroups;
    }
}
