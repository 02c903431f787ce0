/*
 * Describes one overview entry: start and end date strings, a shortFacts string and a list of
 * facts, all mapped from the JSON keys in the annotations.
 */
package at.galvevio.android.meina1.mwc.service.cards.swipe;

import at.galvevio.android.meina1.mwc.core.ServiceData;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class SwipeOverviewPart extends ServiceData {

    /**
     * Dates are kept as raw strings; no parsing is done here and nothing checks that the start
     * comes before the end.
     */
    @JsonProperty("endDate")
    private String endDate;

    /**
     * The JSON key "facts" fills this list, which starts empty instead of null.
     */
    @JsonProperty("facts")
    private List<SwipeOverviewFact> overviewFacts = new ArrayList<SwipeOverviewFact>();

    @JsonProperty("shortFacts")
    private String shortFacts;

    @JsonProperty("startDate")
    private String startDate;

    public String getEndDate() {
        return endDate;
    }

    public List<SwipeOverviewFact> getOverviewFacts() {
        return overviewFacts;
    }

    public String getShortFacts() {
        return shortFacts;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setOverviewFacts(List<SwipeOverviewFact> overviewFacts) {
        this.overviewFacts = overviewFacts;
    }

    public void setShortFacts(String shortFacts) {
        this.shortFacts = shortFacts;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
