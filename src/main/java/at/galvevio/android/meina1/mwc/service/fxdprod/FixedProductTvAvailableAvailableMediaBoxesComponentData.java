/*
 * Pairs the list of offered media box options with an order quantity; both are plain fields, and
 * nothing here checks the quantity against the list size.
 */
package at.galvevio.android.meina1.mwc.service.fxdprod;

import at.galvevio.android.meina1.mwc.core.ServiceData;

import java.util.List;

public class FixedProductTvAvailableAvailableMediaBoxesComponentData extends ServiceData {
    private List<FixedProductTvMediaBoxOptionData> mediaBoxes;
    /**
     * A primitive, so it reads 0 when never set.
     */
    private int orderQuantity;

    public List<FixedProductTvMediaBoxOptionData> getMediaBoxes() {
        return mediaBoxes;
    }

    public int getOrderQuantity() {
        return orderQuantity;
    }

    public void setMediaBoxes(List<FixedProductTvMediaBoxOptionData> mediaBoxes) {
        this.mediaBoxes = mediaBoxes;
    }

    public void setOrderQuantity(int orderQuantity) {
        this.orderQuantity = orderQuantity;
    }
}
