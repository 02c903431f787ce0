/*
 * Serializable holder for a fixed-line tariff summary: associate name and legal-age start date,
 * tariff name and cost, and flags for hybrid option, TV, tariff change and xploreTv customer
 * status with its detail page and tsid. Setters store values as given and getters return them.
 * Boolean flags read false and object fields read null until they are set.
 */
package at.galvevio.android.meina1.providers.mobile.model;

import at.galvevio.android.meina1.mwc.service.ctr.ContractAssocDetailData;

import java.math.BigDecimal;

import org.joda.time.DateTime;

public class FixedProductModel extends ServiceModel {

    private DateTime associatedLegalAgeStartDate;

    private String associatedName;

    private boolean hasHybridOption;

    private boolean hasTariffChange = false;

    private boolean hasTv;

    /**
     * BigDecimal keeps the tariff cost exact, avoiding binary rounding of decimal amounts; null
     * means no cost was set.
     */
    private BigDecimal tariffCosts;

    private String tariffName;

    private boolean xploreTvCustomer;

    private boolean xploreTvHasDetailPage;

    private String xploreTvTsid;

    public DateTime getAssociatedLegalAgeStartDate() {
        return associatedLegalAgeStartDate;
    }

    public String getAssociatedName() {
        return associatedName;
    }

    public BigDecimal getTariffCosts() {
        return tariffCosts;
    }

    public String getTariffName() {
        return tariffName;
    }

    public String getXploreTvTsid() {
        return xploreTvTsid;
    }

    /**
     * Accessors prefixed with has are not JavaBeans getters, so tools that follow bean naming will
     * not treat them as properties; the is-prefixed ones are recognised.
     */
    public boolean hasHybridOption() {
        return hasHybridOption;
    }

    public boolean hasTariffChange() {
        return hasTariffChange;
    }

    public boolean hasTv() {
        return hasTv;
    }

    public boolean isXploreTvCustomer() {
        return xploreTvCustomer;
    }

    public boolean isXploreTvHasDetailPage() {
        return xploreTvHasDetailPage;
    }

    /**
     * Reads only the name and legal-age start date from the contract data and overwrites both; the
     * argument must be non-null or a NullPointerException is thrown.
     */
    public void setAssocDetails(final ContractAssocDetailData assocDetail) {
        associatedName = assocDetail.getAssociatedName();
        associatedLegalAgeStartDate = assocDetail.getAssociatedLegalAgeStartDate();
    }

    public void setHasHybridOption(final boolean hasHybridOption) {
        this.hasHybridOption = hasHybridOption;
    }

    public void setHasTariffChange(final boolean hasTariffChange) {
        this.hasTariffChange = hasTariffChange;
    }

    public void setHasTv(final boolean hasTv) {
        this.hasTv = hasTv;
    }

    public void setTariffCosts(final BigDecimal tariffCosts) {
        this.tariffCosts = tariffCosts;
    }

    public void setTariffName(final String tariffName) {
        this.tariffName = tariffName;
    }

    public void setXploreTvCustomer(final boolean xploreTvCustomer) {
        this.xploreTvCustomer = xploreTvCustomer;
    }

    public void setXploreTvHasDetailPage(final boolean xploreTvHasDetailPage) {
        this.xploreTvHasDetailPage = xploreTvHasDetailPage;
    }

    public void setXploreTvTsid(final String xploreTvTsid) {
        this.xploreTvTsid = xploreTvTsid;
    }

}
