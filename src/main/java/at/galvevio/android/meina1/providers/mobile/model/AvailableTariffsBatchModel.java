/*
 * Wraps two tariff results in a batch container, storing each under a fixed string key through the
 * inherited setModel and setException calls. Each result has a setter for its model and an
 * overload taking a MiddlewareException, and both write the same key. The getter casts whatever
 * getModel returns for that key.
 */
package at.galvevio.android.meina1.providers.mobile.model;

import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException;
import at.galvevio.android.meina1.providers.mobile.model.avail.tariff.AvailableTariffsModel;
import at.galvevio.android.meina1.providers.mobile.model.avail.tariff.MyTariffModel;

public class AvailableTariffsBatchModel extends BatchModel {

    public MyTariffModel getMyTariff() throws MiddlewareException {
        return (MyTariffModel) getModel("TRF-MYT");
    }

    public void setMyTariff(MyTariffModel model) {
        setModel("TRF-MYT", model);
    }

    public void setMyTariff(MiddlewareException e) {
        setException("TRF-MYT", e);
    }

    public AvailableTariffsModel getAvailableTariffs() throws MiddlewareException {
        return (AvailableTariffsModel) getModel("TRF-AVL");
    }

    public void setAvailableTariffs(AvailableTariffsModel model) {
        setModel("TRF-AVL", model);
    }

    public void setAvailableTariffs(MiddlewareException e) {
        setException("TRF-AVL", e);
    }
}
