/*
 * Carries an info-facts model for a row reported as INFO_FACTS, building on the shared facts row
 * base and adding only plain get and set access.
 */
package at.galvevio.android.meina1.providers.mobile.model.avail.tariff.adapter;

import at.galvevio.android.meina1.providers.mobile.model.avail.tariff.AvailableTariffInfoFactsModel;

public class InfoFactsAdapterModel extends FactsAdapterModel {
    private AvailableTariffInfoFactsModel model;

    @Override
    public Type getType() {
        return Type.INFO_FACTS;
    }

    public AvailableTariffInfoFactsModel getModel() {
        return model;
    }

    public void setModel(AvailableTariffInfoFactsModel model) {
        this.model = model;
    }
}
