/*
 * Pairs a top and a bottom card part with a delimiter and a shortFacts string, each read from the
 * JSON key named in its annotation. Nothing here checks that top or bottom is present, so either
 * getter can return null.
 */
package at.galvevio.android.meina1.mwc.service.cards.swipe;

import at.galvevio.android.meina1.mwc.core.ServiceData;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SwipeCardsGroupPart extends ServiceData {

    @JsonProperty("bottom")
    private SwipeCardPart bottomGroup;

    /**
     * SwipeDelimiter has only AND, so under the mapper's default enum handling any other JSON
     * value fails to map.
     */
    @JsonProperty("delimiter")
    private SwipeDelimiter delimiter;

    @JsonProperty("shortFacts")
    private String shortFacts;

    @JsonProperty("top")
    private SwipeCardPart topGroup;

    public SwipeCardPart getBottomGroup() {
        return bottomGroup;
    }

    public SwipeDelimiter getDelimiter() {
        return delimiter;
    }

    public String getShortFacts() {
        return shortFacts;
    }

    public SwipeCardPart getTopGroup() {
        return topGroup;
    }

    public void setBottomGroup(SwipeCardPart bottomGroup) {
        this.bottomGroup = bottomGroup;
    }

    public void setDelimiter(SwipeDelimiter delimiter) {
        this.delimiter = delimiter;
    }

    public void setShortFacts(String shortFacts) {
        this.shortFacts = shortFacts;
    }

    public void setTopGroup(SwipeCardPart topGroup) {
        this.topGroup = topGroup;
    }
}
