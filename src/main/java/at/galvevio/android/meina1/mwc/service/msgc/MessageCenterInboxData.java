/*
 * Inbox payload wrapping a list of message entries; the getter returns the stored list itself, so
 * changes to it show here.
 */
package at.galvevio.android.meina1.mwc.service.msgc;

import at.galvevio.android.meina1.mwc.core.ServiceData;

import java.util.List;

public class MessageCenterInboxData extends ServiceData {

    private List<MessageCenterMessageData> messages;

    public List<MessageCenterMessageData> getMessages() {
        return messages;
    }

    public void setMessages(List<MessageCenterMessageData> messages) {
        this.messages = messages;
    }

}
