/*
 * Extends the points summary with billing and expiry figures and dates. The dates use Jackson
 * @JsonFormat string patterns, so they are exchanged as formatted text rather than numeric
 * timestamps. Every added member is a plain field behind a getter and setter, with no derived
 * values or checks.
 */
package at.galvevio.android.meina1.mwc.service.mpt;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Date;

import org.joda.time.DateTime;

public class MobilpointsDetailData extends MobilpointsData {

    /**
     * Two-digit day, two-digit month and four-digit year, separated by dots.
     */
    private static final String DATE_PATTERN_DATE = "dd.MM.yyyy";

    /**
     * Month and year only, so a period parsed from this pattern carries no day of its own and
     * takes the first of that month.
     */
    private static final String DATE_PATTERN_PERIOD = "MM.yyyy";

    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = DATE_PATTERN_DATE)
    private Date billingDate;

    /**
     * Written back using only month and year, so any day or time inside the stored Date is lost in
     * the text.
     */
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = DATE_PATTERN_PERIOD)
    private Date billingPeriod;

    // Hides the parent's field; the overridden accessors below use this one.
    private boolean collectingEnabled;

    /**
     * Each point count is a boxed Integer, so an absent count reads as null rather than 0, and
     * callers must check before unboxing.
     */
    private Integer expiredPoints;

    private Integer expiringPoints;

    /**
     * A Joda DateTime rather than java.util.Date, yet it is given the same day-month-year text
     * pattern as the billing date.
     */
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = DATE_PATTERN_DATE)
    private DateTime nextUsageDate;

    private Integer periodPoints;

    private Integer previousPoints;

    public Date getBillingDate() {
        return billingDate;
    }

    public Date getBillingPeriod() {
        return billingPeriod;
    }

    public Integer getExpiredPoints() {
        return expiredPoints;
    }

    public Integer getExpiringPoints() {
        return expiringPoints;
    }

    public DateTime getNextUsageDate() {
        return nextUsageDate;
    }

    public Integer getPeriodPoints() {
        return periodPoints;
    }

    public Integer getPreviousPoints() {
        return previousPoints;
    }

    @Override
    public boolean isCollectingEnabled() {
        return collectingEnabled;
    }

    public void setBillingDate(Date billingDate) {
        this.billingDate = billingDate;
    }

    public void setBillingPeriod(Date billingPeriod) {
        this.billingPeriod = billingPeriod;
    }

    @Override
    public void setCollectingEnabled(boolean collectingEnabled) {
        this.collectingEnabled = collectingEnabled;
    }

    public void setExpiredPoints(Integer expiredPoints) {
        this.expiredPoints = expiredPoints;
    }

    public void setExpiringPoints(Integer expiringPoints) {
        this.expiringPoints = expiringPoints;
    }

    public void setNextUsageDate(DateTime nextUsageDate) {
        this.nextUsageDate = nextUsageDate;
    }

    public void setPeriodPoints(Integer periodPoints) {
        this.periodPoints = periodPoints;
    }

    public void setPreviousPoints(Integer previousPoints) {
        this.previousPoints = previousPoints;
    }

}
