/*
 * Holds a voucher result: a numeric amount, a preformatted amount text and a free SMS count. The
 * two amount fields are set separately, and nothing keeps them in step. The primitive fields read
 * 0 until they are set.
 */
package at.galvevio.android.meina1.mwc.service.bfree;

import at.galvevio.android.meina1.mwc.core.ServiceData;

public class ChargeVoucherData extends ServiceData {

	private double voucherAmount;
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
