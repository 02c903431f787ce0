/*
 * Aggregates the full settings payload: basic call-handling config, fax forwarding, notifications,
 * visual voicemail, the announcement list, menu language and password fields.
 * MobilboxSettingsResponseData binds it as its data type. Each of the eight fields is read and
 * written directly, and any of them may be null.
 */
package at.galvevio.android.meina1.mwc.service.mbx.settings;

import at.galvevio.android.meina1.mwc.core.ServiceData;

import java.util.List;

public class MobilboxSettingsData extends ServiceData {
    /**
     * The list passed in is stored by reference and returned as the same list.
     */
    private List<MobilboxCallAnnouncementData> announcements;

    private MobilboxBasicConfig basicConfig;

    private MobilboxFaxForwarding faxForwarding;

    private String menuLang;

    private MobilboxNotifications notifications;

    /**
     * A plain String, held and returned exactly as set.
     */
    private String password;

    /**
     * A Boolean wrapper, so isPasswordRequired can return null, which throws if it is unboxed.
     */
    private Boolean passwordRequired;

    private MobilboxVisualVoiceMail visualVoiceMail;

    public List<MobilboxCallAnnouncementData> getAnnouncements() {
        return announcements;
    }

    public MobilboxBasicConfig getBasicConfig() {
        return basicConfig;
    }

    public MobilboxFaxForwarding getFaxForwarding() {
        return faxForwarding;
    }

    public String getMenuLang() {
        return menuLang;
    }

    public MobilboxNotifications getNotifications() {
        return notifications;
    }

    public String getPassword() {
        return password;
    }

    public MobilboxVisualVoiceMail getVisualVoiceMail() {
        return visualVoiceMail;
    }

    public Boolean isPasswordRequired() {
        return passwordRequired;
    }

    public void setAnnouncements(List<MobilboxCallAnnouncementData> announcements) {
        this.announcements = announcements;
    }

    public void setBasicConfig(MobilboxBasicConfig basicConfig) {
        this.basicConfig = basicConfig;
    }

    public void setFaxForwarding(MobilboxFaxForwarding faxForwarding) {
        this.faxForwarding = faxForwarding;
    }

    public void setMenuLang(String menuLang) {
        this.menuLang = menuLang;
    }

    public void setNotifications(MobilboxNotifications notifications) {
        this.notifications = notifications;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPasswordRequired(Boolean passwordRequired) {
        this.passwordRequired = passwordRequired;
    }
    
    public void setVisualVoiceMail(MobilboxVisualVoiceMail visualVoiceMail) {
        this.visualVoiceMail = visualVoiceMail;
    }
}
