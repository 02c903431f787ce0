/*
 * Carries a settings change request that can contain an announcement id, a basic config,
 * notification settings and visual-voicemail settings. It reuses the same nested types that
 * MobilboxSettingsData returns, so those shapes must stay in step on both sides. Each field is
 * independent and may be null.
 */
package at.galvevio.android.meina1.mwc.service.mbx.settings;

import at.galvevio.android.meina1.mwc.core.ServiceData;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Tells Jackson to skip JSON properties that have no matching field here, rather than fail
 * deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SetMobilboxSettingsRequestData extends ServiceData {
    /**
     * A Long wrapper, so unlike the primitive long in MobilboxCallAnnouncementData, it can be null
     * when no announcement is given.
     */
    private Long                 announcementId;
    private MobilboxBasicConfig  basicConfig;
    private MobilboxNotifications  notifications;
    private MobilboxVisualVoiceMail visualVoiceMail;
    
    public Long getAnnouncementId() {
        return announcementId;
    }
    
    public MobilboxBasicConfig getBasicConfig() {
        return basicConfig;
    }
    
    public MobilboxNotifications getNotifications() {
        return notifications;
    }
    
    public MobilboxVisualVoiceMail getVisualVoiceMail() {
        return visualVoiceMail;
    }
    
    public void setAnnouncementId(Long announcementId) {
        this.announcementId = announcementId;
    }
    
    public void setBasicConfig(MobilboxBasicConfig basicConfig) {
        this.basicConfig = basicConfig;
    }
    
    public void setNotifications(MobilboxNotifications notifications) {
        this.notifications = notifications;
    }
    
    public void setVisualVoiceMail(MobilboxVisualVoiceMail visualVoiceMail) {
        this.visualVoiceMail = visualVoiceMail;
    }
}
