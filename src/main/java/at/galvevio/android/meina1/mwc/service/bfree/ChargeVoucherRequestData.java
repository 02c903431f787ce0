/*
 * Carries a voucher code; the field is package-private, so code in the same package can bypass the
 * accessors.
 */
package at.galvevio.android.meina1.mwc.service.bfree;

import at.galvevio.android.meina1.mwc.core.ServiceData;

public class ChargeVoucherRequestData extends ServiceData {

	String voucherCode;

	public String getVoucherCode() {
		return voucherCode;
	}

	public void setVoucherCode(String voucherCode) {
		this.voucherCode = voucherCode;
	}
}
