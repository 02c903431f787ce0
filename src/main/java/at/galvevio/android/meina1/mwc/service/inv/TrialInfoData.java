/*
 * Holds a paper-bill flag and a count of remaining trial days. Both are boxed, so either is null
 * until set.
 */
package at.galvevio.android.meina1.mwc.service.inv;

public class TrialInfoData
{
	private Boolean isPaperBillCustomer;

	private Integer remainingTrialDays;

	/**
	 * Unboxing a null result into a boolean throws NullPointerException.
	 */
	public Boolean getIsPaperBillCustomer()
	{
		return this.isPaperBillCustomer;
	}

	public Integer getRemainingTrialDays()
	{
		return this.remainingTrialDays;
	}

	public void setIsPaperBillCustomer(final Boolean isPaperBillCustomer)
	{
		this.isPaperBillCustomer = isPaperBillCustomer;
	}

	public void setRemainingTrialDays(final Integer remainingTrialDays)
	{
		this.remainingTrialDays = remainingTrialDays;
	}
}
