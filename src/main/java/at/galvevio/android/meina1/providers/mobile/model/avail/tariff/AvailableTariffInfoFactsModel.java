/*
 * Holds the charge breakdown for one tariff as separate slots. The recurring, activation and SIM
 * charges each pair a ChargeView with a ChargeModel, the tariff change and the commitment keep
 * only a view, and additional charges use two lists. All single slots start null, while both lists
 * start empty and grow through the add methods.
 */
package at.galvevio.android.meina1.providers.mobile.model.avail.tariff;

import at.galvevio.android.meina1.providers.common.model.my.invoice.ChargeModel;
import at.galvevio.android.meina1.providers.mobile.model.ServiceModel;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Purpose:  Model associated to AvailableTariffsModel, but which contains the facts
 *                 
 */
public class AvailableTariffInfoFactsModel extends ServiceModel {

    private ChargeView tariffChangeView;
    private ChargeView recurringChargeView;
    private ChargeModel recurringCharge;
    private ChargeView activationChargeView;
    private ChargeModel activationCharge;
    private ChargeView simChargeView;
    private ChargeModel simCharge;
    /**
     * The view list and the model list for additional charges are independent: nothing here keeps
     * their lengths or order matched, so code that pairs them by index must add to both in step.
     */
    private List<ChargeView> additionalChargeViews = new ArrayList<ChargeView>();
    private List<ChargeModel> additionalCharges = new ArrayList<ChargeModel>();
    /**
     * Commitment, like the tariff change, has a view but no matching ChargeModel field.
     */
    private ChargeView commitmentView;

    public ChargeView getTariffChangeView() {
        return tariffChangeView;
    }

    public void setTariffChangeView(ChargeView tariffChangeView) {
        this.tariffChangeView = tariffChangeView;
    }

    public ChargeView getRecurringChargeView() {
        return recurringChargeView;
    }

    public void setRecurringChargeView(ChargeView recurringChargeView) {
        this.recurringChargeView = recurringChargeView;
    }

    public ChargeModel getRecurringCharge() {
        return recurringCharge;
    }

    public void setRecurringCharge(ChargeModel recurringCharge) {
        this.recurringCharge = recurringCharge;
    }

    public ChargeView getActivationChargeView() {
        return activationChargeView;
    }

    public void setActivationChargeView(ChargeView activationChargeView) {
        this.activationChargeView = activationChargeView;
    }

    public ChargeModel getActivationCharge() {
        return activationCharge;
    }

    public void setActivationCharge(ChargeModel activationCharge) {
        this.activationCharge = activationCharge;
    }

    public ChargeView getSimChargeView() {
        return simChargeView;
    }

    public void setSimChargeView(ChargeView simChargeView) {
        this.simChargeView = simChargeView;
    }

    public ChargeModel getSimCharge() {
        return simCharge;
    }

    public void setSimCharge(ChargeModel simCharge) {
        this.simCharge = simCharge;
    }

    public List<ChargeView> getAdditionalChargeViews() {
        return additionalChargeViews;
    }

    /**
     * Replaces the list that addAdditionalChargeView later appends to; with null, that append
     * throws NullPointerException.
     */
    public void setAdditionalChargeViews(List<ChargeView> additionalChargeViews) {
        this.additionalChargeViews = additionalChargeViews;
    }

    public void addAdditionalChargeView(ChargeView chargeView) {
        this.additionalChargeViews.add(chargeView);
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller show up in this model.
     */
    public List<ChargeModel> getAdditionalCharges() {
        return additionalCharges;
    }

    /**
     * The same replacement rule as setAdditionalChargeViews holds here: the given list becomes the
     * target of addAdditionalCharge.
     */
    public void setAdditionalCharges(List<ChargeModel> additionalCharges) {
        this.additionalCharges = additionalCharges;
    }

    public void addAdditionalCharge(ChargeModel chargeModel) {
        this.additionalCharges.add(chargeModel);
    }

    public ChargeView getCommitmentView() {
        return commitmentView;
    }

    public void setCommitmentView(ChargeView commitmentView) {
        this.commitmentView = commitmentView;
    }
}
