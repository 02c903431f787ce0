package at.galvevio.android.meina1.ui.messagecenter;

/**
 * The screen that shows the unread-message badge; the message center tells it when the count
 * changed.
 */
public interface MessageCenterCallback {
    void updateNotificationBadge();
}
