package at.galvevio.android.meina1.mwc.service.call;

/**
 * An additional call number of a multiring group; orderId is its slot.
 */
public class MultiringAdditionalDeviceData extends MultiringDeviceData {
    private String callNumber;

    private Integer orderId;

    public String getCallNumber() {
        return callNumber;
    }

    public void setCallNumber(String callNumber) {
        this.callNumber = callNumber;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }
}
