/*
 * Request payload that names the call announcement to select by its numeric id.
 */
package at.galvevio.android.meina1.mwc.service.mbx;

import at.galvevio.android.meina1.mwc.core.ServiceData;

public class SetMobilboxCallAnnouncementRequestData extends ServiceData {
    private long announcementId;

    public long getAnnouncementId() {
        return announcementId;
    }

    public void setAnnouncementId(long announcementId) {
        this.announcementId = announcementId;
    }
}
