/*
 * Holds the bill total and three dates: the billing cycle start, the billing cycle end and the
 * last activity. Each is stored twice, once as a value and once as a preformatted string. The
 * value and its string are separate fields set independently, so nothing here keeps them
 * consistent. Unlike CciDetailData, these dates are java.util.Date with no @JsonFormat pattern, so
 * they are read and written in the mapper's default Date form.
 */
package at.galvevio.android.meina1.mwc.service.cci;

import at.galvevio.android.meina1.mwc.core.ServiceData;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Top level CCI data
 */
public class CciSummaryData extends ServiceData {

    private BigDecimal amountWithTax;
    private String amountWithTaxFormatted;

    /**
     * Date is mutable and the getter returns this same instance, so a caller that changes it
     * changes this object too.
     */
    private Date billingCycleEndDate;
    private String billingCycleEndDateFormatted;

    /**
     * Null until set; no check here that the start precedes the end.
     */
    private Date billingCycleStartDate;
    private String billingCycleStartDateFormatted;

    /**
     * Not tied to the billing cycle dates; nothing checks it against their range.
     */
    private Date lastActivityDate;
    private String lastActivityDateFormatted;

    public BigDecimal getAmountWithTax() {
        return amountWithTax;
    }

    public String getAmountWithTaxFormatted() {
        return amountWithTaxFormatted;
    }

    public Date getBillingCycleEndDate() {
        return billingCycleEndDate;
    }

    public String getBillingCycleEndDateFormatted() {
        return billingCycleEndDateFormatted;
    }

    public Date getBillingCycleStartDate() {
        return billingCycleStartDate;
    }

    public String getBillingCycleStartDateFormatted() {
        return billingCycleStartDateFormatted;
    }

    public Date getLastActivityDate() {
        return lastActivityDate;
    }

    public String getLastActivityDateFormatted() {
        return lastActivityDateFormatted;
    }

    public void setAmountWithTax(BigDecimal amountWithTax) {
        this.amountWithTax = amountWithTax;
    }

    public void setAmountWithTaxFormatted(String amountWithTaxFormatted) {
        this.amountWithTaxFormatted = amountWithTaxFormatted;
    }

    public void setBillingCycleEndDate(Date billingCycleEndDate) {
        this.billingCycleEndDate = billingCycleEndDate;
    }

    public void setBillingCycleEndDateFormatted(String billingCycleEndDateFormatted) {
        this.billingCycleEndDateFormatted = billingCycleEndDateFormatted;
    }

    public void setBillingCycleStartDate(Date billingCycleStartDate) {
        this.billingCycleStartDate = billingCycleStartDate;
    }

    public void setBillingCycleStartDateFormatted(String billingCycleStartDateFormatted) {
        this.billingCycleStartDateFormatted = billingCycleStartDateFormatted;
    }

    public void setLastActivityDate(Date lastActivityDate) {
        this.lastActivityDate = lastActivityDate;
    }

    public void setLastActivityDateFormatted(String lastActivityDateFormatted) {
        this.lastActivityDateFormatted = lastActivityDateFormatted;
    }
}
