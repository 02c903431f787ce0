/*
 * Mutable holder for one notification option, with a nullable active flag, an integer order
 * position, a notification type and a string value, filled through a no-argument constructor and
 * setters.
 */
package at.galvevio.android.meina1.mwc.service.common;

import at.galvevio.android.meina1.mwc.service.trf.NotificationType;

public class AvailableNotificationData {

    /**
     * Boxed Boolean, so it reads null until set, while the primitive orderId reads 0.
     */
    private Boolean active;
    private int orderId;

    private NotificationType type;
    private String value;

    public AvailableNotificationData() {
        super();
    }

    public Boolean getActive() {
        return active;
    }

    public int getOrderId() {
        return orderId;
    }

    public NotificationType getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setType(NotificationType type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
