/*
 * Mutable data for one gauge: its texts, category, free and used unit amounts, state flags,
 * selection and favourite state, billing-cycle end, upselling element and action. The with-methods
 * set one field and return this, so a gauge can be built in one chained expression; plain getters
 * and setters cover the same fields afterwards. clone is shallow, so a copy shares the Date,
 * subCategory, upSelling and action objects with the original. Serializing an instance also
 * serializes those referenced objects, so each of their types must be serializable.
 */
package at.galvevio.android.meina1.providers.common.model.gauge;

import at.galvevio.android.meina1.mwc.service.dash.DashboardSubCategory;
import at.galvevio.android.meina1.mwc.service.dash.DashboardUpSellingElement;
import at.galvevio.android.meina1.mwc.service.fuc.FreeUnitActionDetailPart;

import java.io.Serializable;
import java.util.Date;

public class InfoGaugeData implements Serializable, Cloneable {

    /**
     * Defaults to 0 until withOrderId or setOrderId is called.
     */
    private int orderId;
    private String id;

    private String gaugeText;

    private String gaugeTextSmall;
    private String gaugeTextSmallLower;

    private String refreshInfo;
    private DashboardSubCategory subCategory;

    private DashboardUpSellingElement upSelling;

    private String identifier;

    private String expiresInfo;

    private String gaugeHintText;

    private String gaugeHintTextInfo;

    private GaugeCategory category;
    private double freeUnits;
    private double usedUnits;
    /**
     * Flipped by toggleChecked as well as set directly.
     */
    private boolean checked;
    /**
     * An Integer rather than an int, so null can mean no position, distinct from position 0.
     */
    private Integer checkedPosition;
    private boolean unlimited;
    /**
     * Set only through withMissingData and read through isMissingData; no plain setter exists.
     */
    private boolean missing;
    private boolean nodata;
    private boolean mobilPoints;
    /**
     * A mutable Date held by reference: the getter hands out this same object, and clones share
     * it.
     */
    private Date billingCycleEnd;
    private boolean freeUnitLimitedWithoutMax;

    /**
     * These two flags have only plain setters and no with-methods.
     */
    private boolean pendingFavourite;
    private boolean favourite;

    private FreeUnitActionDetailPart action;

    /**
     * Example: new InfoGaugeData().withId("a").withFreeUnits(5).withUsedUnits(2) returns the one
     * object, with those three fields set.
     */
    public InfoGaugeData withOrderId(int orderId) {
        this.orderId = orderId;
        return this;
    }

    public InfoGaugeData withId(String id) {
        this.id = id;
        return this;
    }

    public InfoGaugeData withGaugeText(String gaugeText) {
        this.gaugeText = gaugeText;
        return this;
    }

    public InfoGaugeData withGaugeTextSmall(String gaugeTextSmall) {
        this.gaugeTextSmall = gaugeTextSmall;
        return this;
    }

    public InfoGaugeData withGaugeTextSmallLower(String gaugeTextSmallLower) {
        this.gaugeTextSmallLower = gaugeTextSmallLower;
        return this;
    }

    public InfoGaugeData withGaugeHintText(String gaugeHintText) {
        this.gaugeHintText = gaugeHintText;
        return this;
    }

    public InfoGaugeData withGaugeHintTextInfo(String gaugeHintTextInfo) {
        this.gaugeHintTextInfo = gaugeHintTextInfo;
        return this;
    }

    public InfoGaugeData withCategory(GaugeCategory category) {
        this.category = category;
        return this;
    }

    /**
     * Stored as given; nothing checks the value against usedUnits or against zero.
     */
    public InfoGaugeData withFreeUnits(double freeUnits) {
        this.freeUnits = freeUnits;
        return this;
    }

    public InfoGaugeData withUsedUnits(double usedUnits) {
        this.usedUnits = usedUnits;
        return this;
    }

    public InfoGaugeData withChecked(boolean checked) {
        this.checked = checked;
        return this;
    }

    /**
     * Accepts null, which clears the position.
     */
    public InfoGaugeData withCheckedPosition(Integer checkedPosition) {
        this.checkedPosition = checkedPosition;
        return this;
    }

    public InfoGaugeData withMissingData(boolean missing) {
        this.missing = missing;
        return this;
    }

    public InfoGaugeData withUnlimited(boolean unlimited) {
        this.unlimited = unlimited;
        return this;
    }

    /**
     * Sets the field named nodata, which isNodata reads.
     */
    public InfoGaugeData withNoData(boolean nodata) {
        this.nodata = nodata;
        return this;
    }

    /**
     * Sets mobilPoints; the matching getter is isMobilPoints, spelled with a capital P.
     */
    public InfoGaugeData withMobilpoints(boolean mobilPoints) {
        this.mobilPoints = mobilPoints;
        return this;
    }

    public InfoGaugeData withFreeUnitLimitedWithoutMax(boolean freeUnitLimitedWithoutMax) {
        this.freeUnitLimitedWithoutMax = freeUnitLimitedWithoutMax;
        return this;
    }

    public InfoGaugeData withSubCategory(DashboardSubCategory subCategory) {
        this.subCategory = subCategory;
        return this;
    }

    public InfoGaugeData withUpSelling(DashboardUpSellingElement upSelling) {
        this.upSelling = upSelling;
        return this;
    }

    /**
     * Inverts the flag, so two calls in a row restore the original value.
     */
    public void toggleChecked() {
        this.checked = !checked;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGaugeText() {
        return gaugeText;
    }

    public void setGaugeText(String gaugeText) {
        this.gaugeText = gaugeText;
    }

    public String getGaugeTextSmall() {
        return gaugeTextSmall;
    }

    public void setGaugeTextSmall(String gaugeTextSmall) {
        this.gaugeTextSmall = gaugeTextSmall;
    }

    public String getGaugeTextSmallLower() {
        return gaugeTextSmallLower;
    }

    public void setGaugeTextSmallLower(String gaugeTextSmallLower) {
        this.gaugeTextSmallLower = gaugeTextSmallLower;
    }

    public void setRefreshInfo(String refreshInfo) {
        this.refreshInfo = refreshInfo;
    }

    public String getRefreshInfo() {
        return refreshInfo;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getExpiresInfo() {
        return expiresInfo;
    }

    public void setExpiresInfo(String expiresInfo) {
        this.expiresInfo = expiresInfo;
    }

    public String getGaugeHintText() {
        return gaugeHintText;
    }

    public void setGaugeHintText(String gaugeHintText) {
        this.gaugeHintText = gaugeHintText;
    }


    public String getGaugeHintTextInfo() {
        return gaugeHintTextInfo;
    }

    public void setGaugeHintTextInfo(String gaugeHintTextInfo) {
        this.gaugeHintTextInfo = gaugeHintTextInfo;
    }

    public GaugeCategory getCategory() {
        return category;
    }

    public void setCategory(GaugeCategory category) {
        this.category = category;
    }

    public double getFreeUnits() {
        return freeUnits;
    }

    public void setFreeUnits(double freeUnits) {
        this.freeUnits = freeUnits;
    }

    public double getUsedUnits() {
        return usedUnits;
    }

    public void setUsedUnits(double usedUnits) {
        this.usedUnits = usedUnits;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * May return null; unboxing the result straight to an int would throw a NullPointerException.
     */
    public Integer getCheckedPosition() {
        return checkedPosition;
    }

    public void setCheckedPosition(Integer checkedPosition) {
        this.checkedPosition = checkedPosition;
    }

    public boolean isUnlimited() {
        return unlimited;
    }

    /**
     * Reads the missing field set by withMissingData.
     */
    public boolean isMissingData() {
        return missing;
    }

    public void setUnlimited(boolean unlimited) {
        this.unlimited = unlimited;
    }

    public boolean isNodata() {
        return nodata;
    }

    public void setNodata(boolean nodata) {
        this.nodata = nodata;
    }

    public boolean isMobilPoints() {
        return mobilPoints;
    }

    public void setMobilPoints(boolean mobilPoints) {
        this.mobilPoints = mobilPoints;
    }

    public boolean isFreeUnitLimitedWithoutMax() {
        return freeUnitLimitedWithoutMax;
    }

    public void setFreeUnitLimitedWithoutMax(boolean freeUnitLimitedWithoutMax) {
        this.freeUnitLimitedWithoutMax = freeUnitLimitedWithoutMax;
    }

    public DashboardSubCategory getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(DashboardSubCategory subCategory) {
        this.subCategory = subCategory;
    }

    public DashboardUpSellingElement getUpSelling() {
        return upSelling;
    }

    public void setUpSelling(DashboardUpSellingElement upSelling) {
        this.upSelling = upSelling;
    }

    /**
     * Copies every field into a new object via Object.clone. Because the class implements
     * Cloneable, the declared exception is not thrown by this call.
     */
    @Override
    public InfoGaugeData clone() throws CloneNotSupportedException {
        return (InfoGaugeData) super.clone();
    }

    public void setBillingCycleEnd(Date billingCycleEnd) {
        this.billingCycleEnd = billingCycleEnd;
    }

    /**
     * Returns the stored object itself, so a caller that mutates it changes this gauge too.
     */
    public Date getBillingCycleEnd() {
        return this.billingCycleEnd;
    }

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    public boolean isFavourite() {
        return favourite;
    }

    public void setPendingFavourite(boolean pendingFavourite) {
        this.pendingFavourite = pendingFavourite;
    }

    public boolean isPendingFavourite() {
        return pendingFavourite;
    }

    public FreeUnitActionDetailPart getAction() {
        return action;
    }

    /**
     * Stored by reference, and shared with any clone made afterwards.
     */
    public void setAction(FreeUnitActionDetailPart action) {
        this.action = action;
    }
}
