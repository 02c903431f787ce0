/*
 * Collects two results in one BatchModel under string keys, the products model and a gigaspeed
 * availability flag, each stored either as a value or as a MiddlewareException.
 */
package at.galvevio.android.meina1.providers.fixed.model.fxdprod;

import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException;
import at.galvevio.android.meina1.providers.common.model.BooleanServiceModel;
import at.galvevio.android.meina1.providers.mobile.model.BatchModel;

public class MyProductsFixedBatchModel extends BatchModel {
    private static final String GIGASPEED = "GIGASPEED";

    /**
     * The boolean is wrapped in a BooleanServiceModel because the batch stores models;
     * isGigaspeedAvailable unwraps it with a cast.
     */
    public void setGigaspeedAvailable(boolean available) {
        BooleanServiceModel model = new BooleanServiceModel();
        model.setTruthful(available);
        setModel(GIGASPEED, model);
    }

    public void setMyProducts(MyProductsModel model) {
        // This key literal is repeated in both setters and the getter and must match exactly.
        setModel("FXDPROD-MYP", model);
    }

    public void setMyProducts(MiddlewareException exception) {
        setException("FXDPROD-MYP", exception);
    }

    public void setGigaspeedAvailable(MiddlewareException exception) {
        setException(GIGASPEED, exception);
    }

    public MyProductsModel getMyProducts() throws MiddlewareException {
        return (MyProductsModel) getModel("FXDPROD-MYP");
    }

    public boolean isGigaspeedAvailable() throws MiddlewareException {
        return ((BooleanServiceModel) getModel(GIGASPEED)).isTruthful();
    }
}
