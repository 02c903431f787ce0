/*
 * Reports whether a product line exists and which options it offers, writing hasProduct before
 * options. The TV variant extends it with media boxes.
 */
package at.galvevio.android.meina1.mwc.service.fxdprod;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.SortedSet;

@JsonPropertyOrder(value = {AvailFixedProductData.JSON_PROP_HAS_PRODUCT, AvailFixedProductData.JSON_PROP_OPTIONS })
public class AvailFixedProductData {
    public static final String JSON_PROP_HAS_PRODUCT = "hasProduct";
    public static final String JSON_PROP_OPTIONS = "options";

    @JsonProperty(JSON_PROP_HAS_PRODUCT)
    private boolean hasProduct;

    // Under natural ordering the options sort heaviest sortWeight first, then by name, and entries
    // that match on both weight and name are dropped.
    @JsonProperty(JSON_PROP_OPTIONS)
    private SortedSet<AvailFixedOptionData> options;

    @JsonIgnore
    public SortedSet<AvailFixedOptionData> getOptions() {
        return this.options;
    }

    @JsonIgnore
    public boolean isHasProduct() {
        return this.hasProduct;
    }
    
    // hasProduct stays false until set.
    public void setHasProduct(final boolean hasProduct) {
        this.hasProduct = hasProduct;
    }
    
    public void setOptions(final SortedSet<AvailFixedOptionData> options) {
        this.options = options;
    }
}
