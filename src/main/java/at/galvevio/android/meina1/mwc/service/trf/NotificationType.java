/*
 * Channels a tariff change notification can use, held by SelectedNotificationData.
 */
package at.galvevio.android.meina1.mwc.service.trf;

public enum NotificationType {
	EMAIL, SMS
}
