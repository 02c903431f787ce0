/*
 * Top-level container for connection groups over a billing period, with a cost flag and with the
 * total amount and billing period date both held as preformatted strings. Groups are appended
 * through addGroup to a list that starts empty, or replaced wholesale through setGroups, which
 * keeps the caller's list itself.
 */
package at.galvevio.android.meina1.providers.mobile.model.my.connections;

import at.galvevio.android.meina1.providers.mobile.model.ServiceModel;

import java.util.ArrayList;
import java.util.List;

public class MyConnectionsModel extends ServiceModel {

    private String amountFormatted;

    private String billingPeriodFormattedDate;

    private List<MyConnectionGroupModel> groups = new ArrayList<MyConnectionGroupModel>();
    /**
     * A boxed Boolean, so it stays null until setHasCosts is called, and unboxing the result of
     * getHasCosts before then throws NullPointerException.
     */
    private Boolean hasCosts;

    public void addGroup(MyConnectionGroupModel group) {
        groups.add(group);
    }

    public String getAmountFormatted() {
        return amountFormatted;
    }

    public String getBillingPeriodFormattedDate() {
        return billingPeriodFormattedDate;
    }

    public List<MyConnectionGroupModel> getGroups() {
        return groups;
    }

    public Boolean getHasCosts() {
        return hasCosts;
    }

    public void setAmountFormatted(String amountFormatted) {
        this.amountFormatted = amountFormatted;
    }

    public void setBillingPeriodFormattedDate(String billingPeriodFormattedDate) {
        this.billingPeriodFormattedDate = billingPeriodFormattedDate;
    }

    public void setGroups(List<MyConnectionGroupModel> groups) {
        this.groups = groups;
    }

    public void setHasCosts(Boolean hasCosts) {
        this.hasCosts = hasCosts;
    }

}
