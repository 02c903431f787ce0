/*
 * Service model pairing the available media-box data with a products model; each setter stores the
 * reference it is given and each getter returns it unchanged, so both stay null until set.
 */
package at.galvevio.android.meina1.providers.mobile.model.my.options;

import at.galvevio.android.meina1.mwc.service.fxdprod.AvailFixedMediaBoxesData;
import at.galvevio.android.meina1.providers.fixed.model.fxdprod.MyProductsModel;
import at.galvevio.android.meina1.providers.mobile.model.ServiceModel;

public class MediaBoxModel extends ServiceModel {

    /**
     * Package-private, so code in this package can also assign both fields directly, bypassing the
     * setters.
     */
    AvailFixedMediaBoxesData availableMediaboxes;
    MyProductsModel productsModel;

    public AvailFixedMediaBoxesData getAvailableMediaboxes() {
        return availableMediaboxes;
    }

    public MyProductsModel getProductsModel() {
        return productsModel;
    }

    public void setAvailableMediaboxes(AvailFixedMediaBoxesData availableMediaboxes) {
        this.availableMediaboxes = availableMediaboxes;
    }

    public void setProductsModel(MyProductsModel productsModel) {
        this.productsModel = productsModel;
    }
}
