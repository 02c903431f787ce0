package at.galvevio.android.meina1.mwc.service.common;

import at.galvevio.android.meina1.mwc.core.ServiceData;

import java.math.BigDecimal;

public class ChargeData extends ServiceData {

    private DurationUnit durationUnit;
    private BigDecimal regularAmount;

    public DurationUnit getDurationUnit() {
        return durationUnit;
    }

    public BigDecimal getRegularAmount() {
        return regularAmount;
    }

    /**
     * Returns the regular amount converted into a yearly amount for daily, monthly and yearly duration units.
     * @return an amount calculated based on duration unit or {@code null} for any other duration unit
     */
    public BigDecimal getYearlyAmount() {
        if (durationUnit == DurationUnit.YEARLY) {
            return regularAmount;
        }
        // Monthly 9.99 gives 119.88. BigDecimal multiply keeps the exact scale and does no
        // rounding.
        if (durationUnit == DurationUnit.MONTHLY) {
            return regularAmount.multiply(new BigDecimal(12));
        }
        // Uses a fixed 365 days, so leap years are not counted. A null regularAmount throws here
        // and in the monthly branch.
        if (durationUnit == DurationUnit.DAILY) {
            return regularAmount.multiply(new BigDecimal(365));
        }
        // Reached for SETUP and for a null durationUnit.
        return null;
    }

    public void setDurationUnit(DurationUnit durationUnit) {
        this.durationUnit = durationUnit;
    }

    public void setRegularAmount(BigDecimal regularAmount) {
        this.regularAmount = regularAmount;
    }
}
