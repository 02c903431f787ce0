/*
 * A single message with its body text plus the same listing fields as an inbox entry. The read
 * state is kept as a primitive boolean: the setter accepts a Boolean and maps null to false, and
 * the getter boxes it back. So getRead on this class never returns null, unlike the inbox entry.
 */
package at.galvevio.android.meina1.mwc.service.msgc;

import at.galvevio.android.meina1.mwc.core.ServiceData;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Date;

public class MessageCenterMessageWithMetaData extends ServiceData {

    /**
     * Same minute-precision pattern as the inbox entry, so both read and write the published time
     * the same way.
     */
    private static final String DATE_PATTERN = "yyyy-MM-dd'T'HH:mm";

    private String displaySubject;

    private String message;

    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = DATE_PATTERN)
    private Date published;

    private String pushUuid;

    private boolean read;

    private String subject;

    private String thumbnailUrl;

    private String uuid;

    public String getDisplaySubject() {
        return displaySubject;
    }

    public String getMessage() {
        return message;
    }

    public Date getPublished() {
        return published;
    }

    public String getPushUuid() {
        return pushUuid;
    }

    /**
     * Autoboxed from the primitive field, so it yields TRUE or FALSE and never null.
     */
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

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPublished(Date published) {
        this.published = published;
    }

    public void setPushUuid(String pushUuid) {
        this.pushUuid = pushUuid;
    }

    /**
     * Unboxing with a null check, so null and false both store false and only a true value stores
     * true; a plain assignment would throw NullPointerException on null.
     */
    public void setRead(Boolean read) {
        this.read = read != null && read;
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
