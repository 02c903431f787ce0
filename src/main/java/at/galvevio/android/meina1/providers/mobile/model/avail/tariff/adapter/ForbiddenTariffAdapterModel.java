/*
 * Wraps one forbidden tariff as a list row whose kind is always FORBIDDEN_TARIFF, holding the
 * tariff model beside the inherited name and charge fields.
 */
package at.galvevio.android.meina1.providers.mobile.model.avail.tariff.adapter;

import at.galvevio.android.meina1.providers.mobile.model.avail.tariff.ForbiddenTariffModel;

public class ForbiddenTariffAdapterModel extends TariffAdapterModel {
    private ForbiddenTariffModel model;

    @Override
    public Type getType() {
        return Type.FORBIDDEN_TARIFF;
    }

    public ForbiddenTariffModel getModel() {
        return model;
    }

    public void setModel(ForbiddenTariffModel model) {
        this.model = model;
    }
}
