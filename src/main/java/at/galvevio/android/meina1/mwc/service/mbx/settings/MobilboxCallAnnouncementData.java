/*
 * Holds one call-announcement entry from MobilboxSettingsData.announcements. Unlike the other
 * settings types, it does not extend ServiceData.
 */
package at.galvevio.android.meina1.mwc.service.mbx.settings;

public class MobilboxCallAnnouncementData {
    private Boolean active;
    /**
     * This is a primitive long, so it reads as 0 when never set. The request field
     * SetMobilboxSettingsRequestData.announcementId is a nullable Long.
     */
    private long announcementId;
    private String name;
    
    public Boolean getActive() {
        return active;
    }
    
    public long getAnnouncementId() {
        return announcementId;
    }
    
    public String getName() {
        return name;
    }
    
    public void setActive(Boolean active) {
        this.active = active;
    }
    
    public void setAnnouncementId(long announcementId) {
        this.announcementId = announcementId;
    }
    
    public void setName(String name) {
        this.name = name;
    }
}
