/*
 * Describes one option available for a fixed product, adding a commitment period, an
 * undetermined-commitment flag and a special type to the shared option fields. Unlike the media
 * box ordering, its natural ordering accepts null names, so options without a name can still sit
 * in a sorted set.
 */
package at.galvevio.android.meina1.mwc.service.fxdprod;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * The three fields added here are written right after name, offering id and sort weight.
 */
@JsonPropertyOrder(value = {AbstractFixedOptionData.JSON_PROP_NAME, AbstractFixedOptionData.JSON_PROP_OFFERING_ID,
		AbstractFixedOptionData.JSON_PROP_SORT_WEIGHT, AvailFixedOptionData.JSON_PROP_SPECIAL_TYPE,
		AvailFixedOptionData.JSON_PROP_COMMITMENT_UNDETERMINED, AvailFixedOptionData.JSON_PROP_COMMITMENT_PERIOD})
public class AvailFixedOptionData extends AbstractFixedOptionData implements Comparable<AvailFixedOptionData> {
	public static final String JSON_PROP_COMMITMENT_PERIOD = "commitmentPeriod";
	public static final String JSON_PROP_COMMITMENT_UNDETERMINED = "commitmentUndetermined";
	public static final String JSON_PROP_SPECIAL_TYPE = "specialType";

	@JsonProperty(JSON_PROP_COMMITMENT_PERIOD)
	private String commitmentPeriod;

	@JsonProperty(JSON_PROP_COMMITMENT_UNDETERMINED)
	private boolean commitmentUndetermined;

	@JsonProperty(JSON_PROP_SPECIAL_TYPE)
	private OptionSpecialType specialType;

	// Entries sort heaviest sortWeight first, and then by name ascending. A missing name sorts
	// before any set name.
	@Override
	public int compareTo(final AvailFixedOptionData another) {
		if (this.sortWeight == another.sortWeight) {
			// A null name sorts before a set name of the same weight.
			if (this.name == null) {
				// Two null names at the same weight return 0, so a sorted set keeps only the first
				// of them.
				return another.name == null ? 0 : -1;
			}
			if (another.name == null) {
				return 1;
			}

			// String.compareTo is case-sensitive: at equal weight, "Zeta" sorts before "alpha"
			// because uppercase letters come first.
			return this.name.compareTo(another.name);
		}

		// Example: weights 10 and 4 give -1 for the 10, so it comes first; unequal weights never
		// yield 0.
		return this.sortWeight > another.sortWeight ? -1 : 1;
	}

	@JsonIgnore
	public String getCommitmentPeriod() {
		return this.commitmentPeriod;
	}

	@JsonIgnore
	public OptionSpecialType getSpecialType() {
		return this.specialType;
	}

	@JsonIgnore
	public boolean isCommitmentUndetermined() {
		return this.commitmentUndetermined;
	}

	public void setCommitmentPeriod(final String commitmentPeriod) {
		this.commitmentPeriod = commitmentPeriod;
	}

	public void setCommitmentUndetermined(final boolean commitmentUndetermined) {
		this.commitmentUndetermined = commitmentUndetermined;
	}

	public void setSpecialType(final OptionSpecialType specialType) {
		this.specialType = specialType;
	}
}
