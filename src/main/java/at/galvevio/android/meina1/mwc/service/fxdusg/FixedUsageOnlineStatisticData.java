/*
 * One online usage figure for a period, given as a number in a FixedUsageDataUnit, a formatted
 * string and a byte count. The summary class holds a list of these, and the current statistic
 * holds one.
 */
package at.galvevio.android.meina1.mwc.service.fxdusg;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Date;

public class FixedUsageOnlineStatisticData {
    /**
     * Only year and month are read, so a parsed Date falls on the first day of that month at
     * midnight in the parse zone.
     */
    private static final String DATE_PATTERN = "yyyy-MM";
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = DATE_PATTERN)
    private Date period;
    private String periodFormatted;
    private FixedUsageDataUnit unit;
    /**
     * The three numeric forms are set independently; no method converts value through unit into
     * valueInByte.
     */
    private double value;
    private String valueFormatted;
    private long valueInByte;

    public Date getPeriod() {
        return period;
    }

    public String getPeriodFormatted() {
        return periodFormatted;
    }

    public FixedUsageDataUnit getUnit() {
        return unit;
    }

    public double getValue() {
        return value;
    }

    public String getValueFormatted() {
        return valueFormatted;
    }

    public long getValueInByte() {
        return valueInByte;
    }

    public void setPeriod(Date period) {
        this.period = period;
    }

    public void setPeriodFormatted(String periodFormatted) {
        this.periodFormatted = periodFormatted;
    }

    public void setUnit(FixedUsageDataUnit unit) {
        this.unit = unit;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public void setValueFormatted(String valueFormatted) {
        this.valueFormatted = valueFormatted;
    }

    public void setValueInByte(long valueInByte) {
        this.valueInByte = valueInByte;
    }
}
