/*
 * Wraps one available tariff as a list row whose kind is always AVAILABLE_TARIFF, holding the
 * tariff model beside the inherited name and charge fields.
 */
package at.galvevio.android.meina1.providers.mobile.model.avail.tariff.adapter;

import at.galvevio.android.meina1.providers.mobile.model.avail.tariff.AvailableTariffModel;

public class AvailableTariffAdapterModel extends TariffAdapterModel {
    private AvailableTariffModel model;

    @Override
    public Type getType() {
        return Type.AVAILABLE_TARIFF;
    }

    public AvailableTariffModel getModel() {
        return model;
    }

    public void setModel(AvailableTariffModel model) {
        this.model = model;
    }
}
