/*
 * Plain holder whose setters are independent: nothing derives the formatted strings from amount or
 * durationUnit, so whoever fills it must set each pair and keep the two values matching.
 */
package at.galvevio.android.meina1.providers.common.model.my.invoice;

import at.galvevio.android.meina1.mwc.service.common.DurationUnit;
import at.galvevio.android.meina1.providers.mobile.model.ServiceModel;

import java.math.BigDecimal;

/**
 * A recurring charge ready for display: the amount and its period as sent, and both formatted
 * (e.g. "€ 4,90" and "monatlich").
 */
public class ChargeModel extends ServiceModel {
    /**
     * No field has a default, so each getter returns null until its setter runs.
     */
    private BigDecimal amount;

    /**
     * Set by the caller; setAmount does not update it.
     */
    private String amountFormatted;

    private DurationUnit durationUnit;

    /**
     * Likewise set on its own; setDurationUnit leaves it unchanged.
     */
    private String durationFormatted;

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getAmountFormatted() {
        return amountFormatted;
    }

    public void setAmountFormatted(String amountFormatted) {
        this.amountFormatted = amountFormatted;
    }

    public DurationUnit getDurationUnit() {
        return durationUnit;
    }

    public void setDurationUnit(DurationUnit durationUnit) {
        this.durationUnit = durationUnit;
    }

    public String getDurationFormatted() {
        return durationFormatted;
    }

    public void setDurationFormatted(String durationFormatted) {
        this.durationFormatted = durationFormatted;
    }
}
