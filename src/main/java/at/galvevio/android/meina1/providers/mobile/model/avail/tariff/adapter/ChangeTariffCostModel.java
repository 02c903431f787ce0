/*
 * Holds the cost of a tariff change as one single charge plus a list of charges, which are set
 * independently of each other.
 */
package at.galvevio.android.meina1.providers.mobile.model.avail.tariff.adapter;

import at.galvevio.android.meina1.providers.mobile.model.ServiceModel;
import at.galvevio.android.meina1.providers.common.model.my.invoice.ChargeModel;

import java.util.ArrayList;
import java.util.List;

public class ChangeTariffCostModel extends ServiceModel {
    private ChargeModel charge;
    /**
     * Starts empty, so getCharges returns a list unless setCharges was given null. setCharges
     * replaces the list rather than copying into it.
     */
    private List<ChargeModel> charges = new ArrayList<ChargeModel>();

    public ChargeModel getCharge() {
        return charge;
    }

    public void setCharge(ChargeModel charge) {
        this.charge = charge;
    }

    public void setCharges(List<ChargeModel> charges) {
        this.charges = charges;
    }

    public List<ChargeModel> getCharges() {
        return charges;
    }
}
