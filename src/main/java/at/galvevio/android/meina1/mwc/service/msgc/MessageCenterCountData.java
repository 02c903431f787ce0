package at.galvevio.android.meina1.mwc.service.msgc;

import at.galvevio.android.meina1.mwc.core.ServiceData;

/**
 * How many messages the inbox holds, and how many of them are unread.
 */
public class MessageCenterCountData extends ServiceData {

    private Integer total;

    private Integer unread;

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Integer getUnread() {
        return unread;
    }

    public void setUnread(Integer unread) {
        this.unread = unread;
    }
}
