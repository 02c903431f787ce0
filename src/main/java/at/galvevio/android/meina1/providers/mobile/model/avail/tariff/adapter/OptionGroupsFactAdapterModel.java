/*
 * Carries an option-group facts model for a row reported as OPTION_FACTS, building on the shared
 * facts row base and adding only plain get and set access to it.
 */
package at.galvevio.android.meina1.providers.mobile.model.avail.tariff.adapter;

import at.galvevio.android.meina1.providers.mobile.model.avail.tariff.AvailableTariffOptionGroupFactsModel;

public class OptionGroupsFactAdapterModel extends FactsAdapterModel {
    private AvailableTariffOptionGroupFactsModel model;

    @Override
    public Type getType() {
        return Type.OPTION_FACTS;
    }

    public AvailableTariffOptionGroupFactsModel getModel() {
        return model;
    }

    public void setModel(AvailableTariffOptionGroupFactsModel model) {
        this.model = model;
    }
}
