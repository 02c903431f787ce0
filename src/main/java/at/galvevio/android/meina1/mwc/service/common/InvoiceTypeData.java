/*
 * Mutable bean describing one invoice type option: its code, name and description, order position,
 * active and preferred flags, the notifications it offers and its recurring charge. It is built
 * empty with the no-argument constructor and then filled field by field through the setters.
 */
package at.galvevio.android.meina1.mwc.service.common;

import java.util.ArrayList;
import java.util.List;

public class InvoiceTypeData {

    private Boolean active;
    /**
     * Starts as an empty list, so the getter returns a list rather than null until a setter
     * replaces it; the setter stores the given list reference itself, so later changes to that
     * list show up here.
     */
    private List<AvailableNotificationData> availableNotifications = new ArrayList<>();
    private String description;
    private InvoiceTypeCode invoiceTypeCode;
    private String name;
    /**
     * orderId is a primitive int and reads 0 until set, while active and preferred are boxed and
     * read null.
     */
    private int orderId;
    private Boolean preferred;
    /**
     * Nested charge for this invoice type; it may be null, and ChargeData.getYearlyAmount can turn
     * it into a yearly figure.
     */
    private ChargeData recurringCharge;

    public InvoiceTypeData() {
        super();
    }

    public Boolean getActive() {
        return active;
    }

    public List<AvailableNotificationData> getAvailableNotifications() {
        return availableNotifications;
    }

    public String getDescription() {
        return description;
    }

    public InvoiceTypeCode getInvoiceTypeCode() {
        return invoiceTypeCode;
    }

    public String getName() {
        return name;
    }

    public Boolean getPreferred() {
        return preferred;
    }

    public int getOrderId() {
        return orderId;
    }

    public ChargeData getRecurringCharge() {
        return recurringCharge;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setAvailableNotifications(List<AvailableNotificationData> availableNotifications) {
        this.availableNotifications = availableNotifications;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setInvoiceTypeCode(InvoiceTypeCode invoiceTypeCode) {
        this.invoiceTypeCode = invoiceTypeCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setRecurringCharge(ChargeData recurringCharge) {
        this.recurringCharge = recurringCharge;
    }
}
