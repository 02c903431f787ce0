package at.galvevio.android.meina1.ui.messagecenter;

/**
 * Marker interface used within the message center.
 */
public interface MessageCenterCallback {}
