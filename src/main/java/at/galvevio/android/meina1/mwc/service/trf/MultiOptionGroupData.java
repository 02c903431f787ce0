/*
 * An option group holding a list of available options. The list starts empty and is replaced by
 * reference through its setter.
 */
package at.galvevio.android.meina1.mwc.service.trf;

import java.util.ArrayList;
import java.util.List;

public class MultiOptionGroupData extends AbstractOptionGroupData {
	private List<AvailableOptionData> options = new ArrayList<AvailableOptionData>();

	public List<AvailableOptionData> getOptions() {
		return options;
	}

	public void setOptions(final List<AvailableOptionData> options) {
		this.options = options;
	}
}
