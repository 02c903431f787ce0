/*
 * Aggregate of one mailbox's settings. The top level holds the menu language, the password and the
 * password-required flag, and nested objects hold the basic config, a list of announcements,
 * notifications, visual voicemail and fax forwarding. Every field starts null. Setters store the
 * given reference, so the nested objects and the list are shared with the caller, and changes made
 * through either side show on both.
 */
package at.galvevio.android.meina1.mwc.service.mbx.v2.settings;

import at.galvevio.android.meina1.mwc.core.ServiceData;

import java.util.List;

/**
 * Class holding data for the Mobibox v2 Settings
 */
public class MobilboxSettingsData extends ServiceData {
	private String menuLang;
	private String password;
	/**
	 * Boxed, so null (never set) stays distinct from false.
	 */
	private Boolean passwordRequired;

	private MobilboxBasicConfig basicConfig;
	/**
	 * Null until setAnnouncements is called; no empty list is created here, so callers must check
	 * null before iterating.
	 */
	private List<MobilboxAnnouncement> announcements;
	private MobilboxNotifications notifications;
	private MobilboxVisualVoiceMail visualVoiceMail;
	private MobilboxFaxForwarding faxForwarding;

	public String getMenuLang() {
		return menuLang;
	}

	public void setMenuLang(String menuLang) {
		this.menuLang = menuLang;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * Returns Boolean despite the is-prefix, so unboxing a null result throws
	 * NullPointerException.
	 */
	public Boolean isPasswordRequired() {
		return passwordRequired;
	}

	public void setPasswordRequired(Boolean passwordRequired) {
		this.passwordRequired = passwordRequired;
	}

	public MobilboxBasicConfig getBasicConfig() {
		return basicConfig;
	}

	public void setBasicConfig(MobilboxBasicConfig basicConfig) {
		this.basicConfig = basicConfig;
	}

	public List<MobilboxAnnouncement> getAnnouncements() {
		return announcements;
	}

	public void setAnnouncements(List<MobilboxAnnouncement> announcements) {
		this.announcements = announcements;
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

	public MobilboxFaxForwarding getFaxForwarding() {
		return faxForwarding;
	}

	public void setFaxForwarding(MobilboxFaxForwarding faxForwarding) {
		this.faxForwarding = faxForwarding;
	}

}
