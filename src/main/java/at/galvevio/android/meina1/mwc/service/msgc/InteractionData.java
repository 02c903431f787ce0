/*
 * Outbound event record that can only be filled through its setters: a message id, an optional
 * link and whether the message was opened or clicked. Jackson writes the fields under the property
 * names given.
 */
package at.galvevio.android.meina1.mwc.service.msgc;

import at.galvevio.android.meina1.mwc.core.ServiceData;

import com.fasterxml.jackson.annotation.JsonProperty;

public class InteractionData extends ServiceData {

    /**
     * Written as the constant's name by Jackson's default enum handling.
     */
    public enum EventType {
        CLICKED,
        OPENED
    }

    @JsonProperty("eventType")
    private EventType eventType;

    @JsonProperty("linkUrl")
    private String linkUrl;

    @JsonProperty("messageUuid")
    private String messageUuid;

    public void setEventType(EventType eventType) {
        this.eventType = eventType;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setMessageUuid(String messageUuid) {
        this.messageUuid = messageUuid;
    }

}
