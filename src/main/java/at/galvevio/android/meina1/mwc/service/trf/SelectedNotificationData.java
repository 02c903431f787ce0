/*
 * Pairs a notification channel with its target value. Nothing here checks that the value suits the
 * chosen type.
 */
package at.galvevio.android.meina1.mwc.service.trf;

public class SelectedNotificationData {
	private NotificationType type;
	private String value;

	public NotificationType getType() {
		return type;
	}

	public String getValue() {
		return value;
	}

	public void setType(final NotificationType type) {
		this.type = type;
	}

	public void setValue(final String value) {
		this.value = value;
	}
}
