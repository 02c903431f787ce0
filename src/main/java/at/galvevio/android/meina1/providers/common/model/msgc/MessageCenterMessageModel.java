/*
 * Holds one message-centre entry as a selectable list item: subject and display subject, a
 * description line, publication date, read flag, push identifier and thumbnail address. It extends
 * SingleSelectItemModel with String as its type argument. Every field is a plain mutable property
 * with no validation and no derivation between fields.
 */
package at.galvevio.android.meina1.providers.common.model.msgc;

import at.galvevio.android.meina1.providers.mobile.model.common.SingleSelectItemModel;

import java.util.Date;

public class MessageCenterMessageModel extends SingleSelectItemModel<String> {
    private String description;
    /**
     * Stored separately from subject; neither setter fills in or changes the other.
     */
    private String displaySubject;
    /**
     * Kept as a Date independently of description, so setting one never updates the other.
     */
    private Date published;
    private String pushUid;
    /**
     * Defaults to false, so a new entry counts as unread until setRead(true) is called.
     */
    private boolean read;
    private String subject;
    private String thumbnailUrl;

    /**
     * The line shown under the subject in the inbox (the formatted publication date).
     */
    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDisplaySubject() {
        return this.displaySubject;
    }

    public Date getPublished() {
        return this.published;
    }

    public String getPushUid() {
        return this.pushUid;
    }

    public String getSubject() {
        return this.subject;
    }

    public String getThumbnailUrl() {
        return this.thumbnailUrl;
    }

    public boolean isRead() {
        return this.read;
    }

    public void setDisplaySubject(String displaySubject) {
        this.displaySubject = displaySubject;
    }

    public void setPublished(Date published) {
        this.published = published;
    }

    public void setPushUid(String pushUid) {
        this.pushUid = pushUid;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }
}
