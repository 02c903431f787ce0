/*
 * Identifies one chosen option by its code and the id of its group. The groupId reads 0 until set.
 */
package at.galvevio.android.meina1.mwc.service.trf;

public class SelectedOptionData {
	private String code;
	private int groupId;

	public String getCode() {
		return code;
	}

	public int getGroupId() {
		return groupId;
	}

	public void setCode(final String code) {
		this.code = code;
	}

	public void setGroupId(final int groupId) {
		this.groupId = groupId;
	}
}
