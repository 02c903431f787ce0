/*
 * Request payload for changing mailbox settings. It carries the basic config, notifications,
 * visual voicemail and an announcement id, but no password, language or fax section. Each part is
 * null until set. Its Jackson annotation skips JSON properties that have no matching field here
 * instead of failing deserialization.
 */
package at.galvevio.android.meina1.mwc.service.mbx.v2.settings;

import at.galvevio.android.meina1.mwc.core.ServiceData;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Class holding data for the Mobibox v2 Set Settings Request
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SetMobilboxSettingsRequestData extends ServiceData {
	private MobilboxBasicConfig basicConfig;

	private MobilboxNotifications notifications;
	private MobilboxVisualVoiceMail visualVoiceMail;

	/**
	 * Boxed Long, so it is null when no announcement is chosen; it selects an announcement by id
	 * rather than carrying the list.
	 */
	private Long announcementId;

	public MobilboxBasicConfig getBasicConfig() {
		return basicConfig;
	}

	public void setBasicConfig(MobilboxBasicConfig basicConfig) {
		this.basicConfig = basicConfig;
	}

	public Long getAnnouncementId() {
		return announcementId;
	}

	public void setAnnouncementId(Long announcementId) {
		this.announcementId = announcementId;
	}

	public MobilboxNotifications getNotifications() {
		return notifications;
	}

	public void setNotifications(MobilboxNotifications notifications) {
		this.notifications = notifications;
	}

	public MobilboxVisualVoiceMail getVisualVoiceMail() {
		return visualVoiceMail;
	}

	public void setVisualVoiceMail(MobilboxVisualVoiceMail visualVoiceMail) {
		this.visualVoiceMail = visualVoiceMail;
	}

}
