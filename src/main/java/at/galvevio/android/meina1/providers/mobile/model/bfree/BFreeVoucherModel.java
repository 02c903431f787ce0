/*
 * Plain data holder for a voucher, extending ServiceData with three values set independently of
 * each other: a numeric amount, a display string for that amount, and a count of free SMS.
 */
package at.galvevio.android.meina1.providers.mobile.model.bfree;

import at.galvevio.android.meina1.mwc.core.ServiceData;

public class BFreeVoucherModel extends ServiceData {

    private double voucherAmount;
    /**
     * Kept apart from voucherAmount, and neither setter derives one from the other, so callers
     * must keep both in step.
     */
    private String voucherAmountFormatted;
    private int voucherFreeSms;

    public double getVoucherAmount() {
        return voucherAmount;
    }

    public String getVoucherAmountFormatted() {
        return voucherAmountFormatted;
    }

    public int getVoucherFreeSms() {
        return voucherFreeSms;
    }

    public void setVoucherAmount(double voucherAmount) {
        this.voucherAmount = voucherAmount;
    }

    public void setVoucherAmountFormatted(String voucherAmountFormatted) {
        this.voucherAmountFormatted = voucherAmountFormatted;
    }

    public void setVoucherFreeSms(int voucherFreeSms) {
        this.voucherFreeSms = voucherFreeSms;
    }

}
