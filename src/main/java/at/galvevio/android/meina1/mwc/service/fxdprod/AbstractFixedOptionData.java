/*
 * Holds the JSON-mapped fields shared by fixed-product option entries: name, offering id, sort
 * weight, charges with an undetermined flag, detail and shop links, and a temporary-reduction
 * flag. Jackson maps the @JsonProperty fields, while getters marked @JsonIgnore add no property of
 * their own. Subclasses add their own fields and property order, and they read name, offeringId
 * and sortWeight directly because those fields are protected. equals and hashCode work over the
 * same seven fields, so equal objects always share a hash.
 */
package at.galvevio.android.meina1.mwc.service.fxdprod;

import at.galvevio.android.meina1.mwc.service.common.ChargeData;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.List;

/**
 * Only four properties get a fixed position here; every other property is written after them.
 */
@JsonPropertyOrder(value = {AbstractFixedOptionData.JSON_PROP_NAME, AbstractFixedOptionData.JSON_PROP_OFFERING_ID,
        AbstractFixedOptionData.JSON_PROP_SORT_WEIGHT, AbstractFixedOptionData.JSON_PROP_MONTHLY_TEMPORARY_REDUCED })
public abstract class AbstractFixedOptionData {
    // The constants are public so that subclass @JsonPropertyOrder lists use exactly the same
    // strings.
    public static final String JSON_PROP_CHARGES = "charges";
    public static final String JSON_PROP_CHARGES_UNDETERMINED = "chargesUndetermined";
    public static final String JSON_PROP_DETAIL_URL = "detailUrl";
    public static final String JSON_PROP_MONTHLY_TEMPORARY_REDUCED = "monthlyTemporaryReduced";
    public static final String JSON_PROP_NAME = "name";
    public static final String JSON_PROP_OFFERING_ID = "offeringId";
    public static final String JSON_PROP_SHOP_URL = "shopUrl";
    public static final String JSON_PROP_SORT_WEIGHT = "sortWeight";

    // A null list and an empty list differ in both equals and hashCode: null counts as zero, while
    // an empty list hashes to one.
    @JsonProperty(JSON_PROP_CHARGES)
    private List<ChargeData> charges;

    @JsonProperty(JSON_PROP_CHARGES_UNDETERMINED)
    private boolean chargesUndetermined;

    @JsonProperty(JSON_PROP_DETAIL_URL)
    private String detailUrl;

    @JsonProperty(JSON_PROP_NAME)
    protected String name;

    @JsonProperty(JSON_PROP_OFFERING_ID)
    protected String offeringId;

    @JsonProperty(JSON_PROP_SHOP_URL)
    private String shopUrl;

    @JsonProperty(JSON_PROP_SORT_WEIGHT)
    protected int sortWeight;

    @JsonProperty(JSON_PROP_MONTHLY_TEMPORARY_REDUCED)
    private boolean monthlyTemporaryReduced = false;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because of the exact-class check, two different subclasses never compare equal, even
        // when their shared fields are identical.
        if (o == null || getClass() != o.getClass()) return false;

        AbstractFixedOptionData that = (AbstractFixedOptionData) o;

        if (sortWeight != that.sortWeight) return false;
        if (chargesUndetermined != that.chargesUndetermined) return false;
        if (monthlyTemporaryReduced != that.monthlyTemporaryReduced) return false;
        // Each reference comparison is null-safe: two nulls match, but a null and a value do not.
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (offeringId != null ? !offeringId.equals(that.offeringId) : that.offeringId != null)
            return false;
        // List equality is positional, so the same charges in a different order make the two
        // objects unequal.
        if (charges != null ? !charges.equals(that.charges) : that.charges != null) return false;
        return shopUrl != null ? shopUrl.equals(that.shopUrl) : that.shopUrl == null;
    }

    @JsonIgnore
    public List<ChargeData> getCharges() {
        return charges;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    @JsonIgnore
    public String getName() {
        return name;
    }

    @JsonIgnore
    public String getOfferingId() {
        return offeringId;
    }

    @JsonIgnore
    public String getShopUrl() {
        return shopUrl;
    }

    @JsonIgnore
    public int getSortWeight() {
        return sortWeight;
    }

    @Override
    public int hashCode() {
        // Worked example: with every reference null, both flags false and sortWeight 2, the steps
        // give 0, 0, 2, 62, 1922, 59582 and finally 1847042. Larger values simply wrap around in
        // int arithmetic.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (offeringId != null ? offeringId.hashCode() : 0);
        result = 31 * result + sortWeight;
        result = 31 * result + (chargesUndetermined ? 1 : 0);
        result = 31 * result + (charges != null ? charges.hashCode() : 0);
        result = 31 * result + (monthlyTemporaryReduced ? 1 : 0);
        result = 31 * result + (shopUrl != null ? shopUrl.hashCode() : 0);
        return result;
    }

    @JsonIgnore
    public boolean isChargesUndetermined() {
        return chargesUndetermined;
    }

    @JsonIgnore
    public boolean isMonthlyTemporaryReduced() {
        return monthlyTemporaryReduced;
    }

    // The caller's list is stored as is, so later changes to it show through getCharges.
    public void setCharges(List<ChargeData> charges) {
        this.charges = charges;
    }

    public void setChargesUndetermined(boolean chargesUndetermined) {
        this.chargesUndetermined = chargesUndetermined;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public void setMonthlyTemporaryReduced(boolean monthlyTemporaryReduced) {
        this.monthlyTemporaryReduced = monthlyTemporaryReduced;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOfferingId(String offeringId) {
        this.offeringId = offeringId;
    }

    public void setShopUrl(String shopUrl) {
        this.shopUrl = shopUrl;
    }

    public void setSortWeight(int sortWeight) {
        this.sortWeight = sortWeight;
    }
}
