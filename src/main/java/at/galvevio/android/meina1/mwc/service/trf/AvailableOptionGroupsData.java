/*
 * Sorts a tariff's options into four group lists: two hold single-option groups and two hold
 * multi-option groups. Each list starts empty, so a fresh instance returns empty lists rather than
 * null until a setter passes null.
 */
package at.galvevio.android.meina1.mwc.service.trf;

import java.util.ArrayList;
import java.util.List;

public class AvailableOptionGroupsData {
	/**
	 * Setters store the caller's list itself, so later changes to that list show here. Getters
	 * hand back the live list, not a copy.
	 */
	private List<SingleOptionGroupData> givenGroups = new ArrayList<SingleOptionGroupData>();
	private List<MultiOptionGroupData> singleSelectGroups = new ArrayList<MultiOptionGroupData>();
	private List<SingleOptionGroupData> optChoiceGroups = new ArrayList<SingleOptionGroupData>();
	private List<MultiOptionGroupData> optSingleSelectGroups = new ArrayList<MultiOptionGroupData>();

	public List<SingleOptionGroupData> getGivenGroups() {
		return givenGroups;
	}

	public List<SingleOptionGroupData> getOptChoiceGroups() {
		return optChoiceGroups;
	}

	public List<MultiOptionGroupData> getOptSingleSelectGroups() {
		return optSingleSelectGroups;
	}

	public List<MultiOptionGroupData> getSingleSelectGroups() {
		return singleSelectGroups;
	}

	public void setGivenGroups(final List<SingleOptionGroupData> givenGroups) {
		this.givenGroups = givenGroups;
	}

	public void setOptChoiceGroups(final List<SingleOptionGroupData> optChoiceGroups) {
		this.optChoiceGroups = optChoiceGroups;
	}

	public void setOptSingleSelectGroups(final List<MultiOptionGroupData> optSingleSelectGroups) {
		this.optSingleSelectGroups = optSingleSelectGroups;
	}

	public void setSingleSelectGroups(final List<MultiOptionGroupData> singleSelectGroups) {
		this.singleSelectGroups = singleSelectGroups;
	}
}
