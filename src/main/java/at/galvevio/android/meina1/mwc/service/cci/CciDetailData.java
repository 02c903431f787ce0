/*
 * Gathers a bill total and the billing cycle bounds, plus one category object per cost kind, each
 * holding its own list of parts. The data, msg and voice categories use part types that carry
 * usage counts, while flexible and others use the plain CciPartData. The two dates are read and
 * written as day-only strings through the shared DATE_PATTERN, while the amounts and categories
 * are plain bean properties.
 */
package at.galvevio.android.meina1.mwc.service.cci;

import at.galvevio.android.meina1.mwc.core.ServiceData;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.math.BigDecimal;

import org.joda.time.DateTime;

/**
 * Top level data object for the CCI detail (bill breakdown into data, voice, ...)
 */
public class CciDetailData extends ServiceData {

    /**
     * A four-digit year, a two-digit month and a two-digit day, with no time of day. Both date
     * fields use this constant, so changing it changes the accepted JSON for both.
     */
    private final static String DATE_PATTERN = "yyyy-MM-dd";

    private BigDecimal amountWithTax;
    private String amountWithTaxFormatted;

    /**
     * Shape STRING makes the mapper write this date as text in DATE_PATTERN rather than as a
     * number.
     */
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = DATE_PATTERN)
    private DateTime billingCycleEndDate;

    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = DATE_PATTERN)
    private DateTime billingCycleStartDate;

    /**
     * No default, so each category stays null until it is set.
     */
    private CciDataCategoryData data;
    private CciFlexibleCategoryData flexible;
    private CciMsgCategoryData msg;
    private CciOthersCategoryData others;
    private CciVoiceCategoryData voice;

    public BigDecimal getAmountWithTax() {
        return amountWithTax;
    }

    public String getAmountWithTaxFormatted() {
        return amountWithTaxFormatted;
    }

    public DateTime getBillingCycleEndDate() {
        return billingCycleEndDate;
    }

    public DateTime getBillingCycleStartDate() {
        return billingCycleStartDate;
    }

    public CciDataCategoryData getData() {
        return data;
    }

    public CciFlexibleCategoryData getFlexible() {
        return flexible;
    }

    public CciMsgCategoryData getMsg() {
        return msg;
    }

    public CciOthersCategoryData getOthers() {
        return others;
    }

    public CciVoiceCategoryData getVoice() {
        return voice;
    }

    public void setAmountWithTax(BigDecimal amountWithTax) {
        this.amountWithTax = amountWithTax;
    }

    public void setAmountWithTaxFormatted(String amountWithTaxFormatted) {
        this.amountWithTaxFormatted = amountWithTaxFormatted;
    }

    public void setData(CciDataCategoryData data) {
        this.data = data;
    }

    public void setFlexible(CciFlexibleCategoryData flexible) {
        this.flexible = flexible;
    }

    public void setMsg(CciMsgCategoryData msg) {
        this.msg = msg;
    }

    public void setOthers(CciOthersCategoryData others) {
        this.others = others;
    }

    public void setVoice(CciVoiceCategoryData voice) {
        this.voice = voice;
    }
}
