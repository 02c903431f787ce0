/*
 * Groups the media boxes available for ordering with an order quantity, serialized as
 * orderQuantity followed by mediaBoxes.
 */
package at.galvevio.android.meina1.mwc.service.fxdprod;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.SortedSet;

@JsonPropertyOrder(value = {AvailFixedMediaBoxesData.JSON_PROP_ORDER_QUANTITY,
        AvailFixedMediaBoxesData.JSON_PROP_MEDIA_BOXES})
public class AvailFixedMediaBoxesData {
    public static final String JSON_PROP_MEDIA_BOXES = "mediaBoxes";
    public static final String JSON_PROP_ORDER_QUANTITY = "orderQuantity";

    // Under natural ordering the boxes come out heaviest sortWeight first, and two boxes with the
    // same weight and name collapse into one entry.
    @JsonProperty(JSON_PROP_MEDIA_BOXES)
    private SortedSet<AvailFixedMediaBoxOptionData> mediaBoxes;

    @JsonProperty(JSON_PROP_ORDER_QUANTITY)
    private int orderQuantity;

    @JsonIgnore
    public SortedSet<AvailFixedMediaBoxOptionData> getMediaBoxes() {
        return mediaBoxes;
    }

    @JsonIgnore
    public int getOrderQuantity() {
        return orderQuantity;
    }

    // The given set is stored by reference, so its comparator and any later edits carry over.
    public void setMediaBoxes(SortedSet<AvailFixedMediaBoxOptionData> mediaBoxes) {
        this.mediaBoxes = mediaBoxes;
    }

    public void setOrderQuantity(int orderQuantity) {
        this.orderQuantity = orderQuantity;
    }
}
