/*
 * One inbox entry, with ids, subject and display subject, a thumbnail link, a read state and a
 * publish time. All are plain bean fields with no logic.
 */
package at.galvevio.android.meina1.mwc.service.msgc;

import at.galvevio.android.meina1.mwc.core.ServiceData;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Date;

public class MessageCenterMessageData extends ServiceData {

    /**
     * Minute precision with a literal T and no zone or seconds. When written, any seconds in the
     * Date are dropped, and the time zone is the one the mapper is configured with.
     */
    private static final String DATE_PATTERN = "yyyy-MM-dd'T'HH:mm";

    private String displaySubject;

    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = DATE_PATTERN)
    private Date published;

    private String pushUuid;

    /**
     * Boxed Boolean, so a missing read flag stays null here; the with-meta variant turns null into
     * false instead.
     */
    private Boolean read;

    private String subject;

    private String thumbnailUrl;

    private String uuid;

    public String getDisplaySubject() {
        return displaySubject;
    }

    public Date getPublished() {
        return published;
    }

    public String getPushUuid() {
        return pushUuid;
    }

    public Boolean getRead() {
        return read;
    }

    public String getSubject() {
        return subject;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getUuid() {
        return uuid;
    }

    public void setDisplaySubject(String displaySubject) {
        this.displaySubject = displaySubject;
    }

    public void setPublished(Date published) {
        this.published = published;
    }

    public void setPushUuid(String pushUuid) {
        this.pushUuid = pushUuid;
    }

    public void setRead(Boolean read) {
        this.read = read;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

}
