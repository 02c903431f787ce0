/*
 * Describes one orderable media box, adding a commitment period and an undetermined flag to the
 * shared option fields. Its natural ordering puts the heaviest sortWeight first and breaks ties by
 * name.
 */
package at.galvevio.android.meina1.mwc.service.fxdprod;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * This list takes the place of the base class order and names just the three leading properties.
 */
@JsonPropertyOrder(value = {AbstractFixedOptionData.JSON_PROP_NAME,
        AbstractFixedOptionData.JSON_PROP_OFFERING_ID,
        AbstractFixedOptionData.JSON_PROP_SORT_WEIGHT})
public class AvailFixedMediaBoxOptionData extends AbstractFixedOptionData implements Comparable<AvailFixedMediaBoxOptionData> {
    public static final String JSON_PROP_COMMITMENT_PERIOD = "commitmentPeriod";
    public static final String JSON_PROP_COMMITMENT_UNDETERMINED = "commitmentUndetermined";

    @JsonProperty(JSON_PROP_COMMITMENT_PERIOD)
    private String commitmentPeriod;

    @JsonProperty(JSON_PROP_COMMITMENT_UNDETERMINED)
    private boolean commitmentUndetermined;

    @Override
    public int compareTo(AvailFixedMediaBoxOptionData o) {
        if (this.sortWeight == o.sortWeight) {
            // Both names must be non-null here, because String.compareTo throws
            // NullPointerException otherwise. An equal weight and name yield 0, so a sorted set
            // keeps only one of the two boxes.
            return this.name.compareTo(o.name);
        }
        // Example: weights 5 and 3 return -1 for the 5, which places it first; unequal weights
        // never return 0.
        return this.sortWeight > o.sortWeight ? -1 : 1;
    }

    @JsonIgnore
    public String getCommitmentPeriod() {
        return commitmentPeriod;
    }

    @JsonIgnore
    public boolean isCommitmentUndetermined() {
        return commitmentUndetermined;
    }

    public void setCommitmentPeriod(String commitmentPeriod) {
        this.commitmentPeriod = commitmentPeriod;
    }

    public void setCommitmentUndetermined(boolean commitmentUndetermined) {
        this.commitmentUndetermined = commitmentUndetermined;
    }
}
