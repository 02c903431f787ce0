package at.galvevio.android.meina1.mwc.service.common;

/**
 * The charge of a SIM card: its name and recurring charge.
 */
public class SimChargeData extends ChargeData {
    private String name;
    private RecurringChargeData recurringCharge;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public RecurringChargeData getRecurringCharge() {
        return recurringCharge;
    }

    public void setRecurringCharge(RecurringChargeData recurringCharge) {
        this.recurringCharge = recurringCharge;
    }
}
