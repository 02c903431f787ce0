/*
 * Plain bean for one contract: reference number, purchase date text, monthly rate and charge
 * counts. Each value is set and read on its own, with no checks or derivation.
 */
package at.galvevio.android.meina1.providers.mobile.model.ppy;

import at.galvevio.android.meina1.providers.mobile.model.ServiceModel;

import java.math.BigDecimal;

/**
 * Container object of a contract response model.
 */
public class ContractModel extends ServiceModel {

	private String referenceNumber;
	private String purchaseDateFormatted;
	/**
	 * The raw rate and monthlyRateFormatted are stored independently. Setting one never updates
	 * the other, so callers must keep them consistent.
	 */
	private BigDecimal monthlyRate;
	private String monthlyRateFormatted;
	/**
	 * These boxed Integers stay null until set. Unboxing them throws NullPointerException when
	 * either is missing, for example when computing totalChargeCount minus remainingChargeCount.
	 */
	private Integer remainingChargeCount;
	private Integer totalChargeCount;
	/**
	 * Only a formatted remaining amount is kept, so there is no numeric value here to compute
	 * with.
	 */
	private String remainingAmountFormatted;

	public String getReferenceNumber() {
		return referenceNumber;
	}

	public void setReferenceNumber(String referenceNumber) {
		this.referenceNumber = referenceNumber;
	}

	public String getMonthlyRateFormatted() {
		return monthlyRateFormatted;
	}

	public void setMonthlyRateFormatted(String monthlyRateFormatted) {
		this.monthlyRateFormatted = monthlyRateFormatted;
	}

	public Integer getRemainingChargeCount() {
		return remainingChargeCount;
	}

	public void setRemainingChargeCount(Integer remainingChargeCount) {
		this.remainingChargeCount = remainingChargeCount;
	}

	public Integer getTotalChargeCount() {
		return totalChargeCount;
	}

	public void setTotalChargeCount(Integer totalChargeCount) {
		this.totalChargeCount = totalChargeCount;
	}

	public String getRemainingAmountFormatted() {
		return remainingAmountFormatted;
	}

	public void setRemainingAmountFormatted(String remainingAmountFormatted) {
		this.remainingAmountFormatted = remainingAmountFormatted;
	}

	public String getPurchaseDateFormatted() {
		return purchaseDateFormatted;
	}

	public void setPurchaseDateFormatted(String purchaseDateFormatted) {
		this.purchaseDateFormatted = purchaseDateFormatted;
	}

	public void setMonthlyRate(BigDecimal monthlyRate) {
		this.monthlyRate = monthlyRate;
	}

	public BigDecimal getMonthlyRate() {
		return monthlyRate;
	}

}
