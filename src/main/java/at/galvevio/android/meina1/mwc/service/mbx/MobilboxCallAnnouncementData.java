/*
 * Describes one call announcement entry with its id, name and whether it is active, and does not
 * extend ServiceData.
 */
package at.galvevio.android.meina1.mwc.service.mbx;

public class MobilboxCallAnnouncementData {
    /**
     * Boxed, so null means the active state was not given.
     */
    private Boolean active;
    /**
     * A primitive long, so it is 0 when never set.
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
