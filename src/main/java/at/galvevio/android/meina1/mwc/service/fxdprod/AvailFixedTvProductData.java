/*
 * TV variant of the product availability block. It adds the orderable media boxes, which are
 * written between hasProduct and options.
 */
package at.galvevio.android.meina1.mwc.service.fxdprod;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonPropertyOrder(value = {AvailFixedProductData.JSON_PROP_HAS_PRODUCT, AvailFixedTvProductData.JSON_PROP_AVAILABLE_MEDIA_BOXES, AvailFixedProductData.JSON_PROP_OPTIONS})
public class AvailFixedTvProductData extends AvailFixedProductData {
    public static final String JSON_PROP_AVAILABLE_MEDIA_BOXES = "availableMediaBoxes";

    // Null until setAvailableMediaBoxes is called; the object is kept by reference.
    @JsonProperty(JSON_PROP_AVAILABLE_MEDIA_BOXES)
    private AvailFixedMediaBoxesData availableMediaBoxes;

    // Marked ignored like the other getters, so only the field above carries the JSON property.
    @JsonIgnore
    public AvailFixedMediaBoxesData getAvailableMediaBoxes() {
        return availableMediaBoxes;
    }

    public void setAvailableMediaBoxes(AvailFixedMediaBoxesData availableMediaBoxes) {
        this.availableMediaBoxes = availableMediaBoxes;
    }
}
