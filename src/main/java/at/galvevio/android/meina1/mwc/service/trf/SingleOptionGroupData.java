/*
 * An option group holding a single available option field, which is null until set.
 */
package at.galvevio.android.meina1.mwc.service.trf;

public class SingleOptionGroupData extends AbstractOptionGroupData {
	private AvailableOptionData option;

	public AvailableOptionData getOption() {
		return option;
	}

	public void setOption(final AvailableOptionData option) {
		this.option = option;
	}
}
