/*
 * A video charge total: an exact decimal amount, its formatted text and a count of videos.
 */
package at.galvevio.android.meina1.mwc.service.fxdusg;

import java.math.BigDecimal;

public class FixedUsageVideoChargeData {
    /**
     * BigDecimal keeps decimal amounts exact; adding 0.10 and 0.20 yields 0.30, where double would
     * give 0.30000000000000004.
     */
    private BigDecimal amount;
    private String amountFormatted;
    private int count;

    public BigDecimal getAmount() {
        return amount;
    }

    public String getAmountFormatted() {
        return amountFormatted;
    }

    public int getCount() {
        return count;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setAmountFormatted(String amountFormatted) {
        this.amountFormatted = amountFormatted;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
