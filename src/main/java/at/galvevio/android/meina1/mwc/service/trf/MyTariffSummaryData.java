/*
 * Summarises the current tariff as its name, start date and monthly amount. The start date and the
 * monthly amount each come with a separate display string.
 */
package at.galvevio.android.meina1.mwc.service.trf;

import at.galvevio.android.meina1.mwc.core.ServiceData;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.math.BigDecimal;
import java.util.Date;

public class MyTariffSummaryData extends ServiceData {
	private static final String DATE_PATTERN = "yyyy-MM-dd";

	/**
	 * Jackson maps this to and from a year-month-day string, so any time of day is dropped.
	 */
	@JsonFormat(pattern = DATE_PATTERN, shape = JsonFormat.Shape.STRING)
	private Date activeSince;

	/**
	 * Stored independently of activeSince. Setting one never updates the other, so both must be
	 * set to stay in step.
	 */
	private String activeSinceFormatted;
	private BigDecimal currentMonthlyAmount;
	/**
	 * Likewise independent of currentMonthlyAmount; setting one leaves the other unchanged.
	 */
	private String currentMonthlyAmountFormatted;
	private String name;

	public Date getActiveSince() {
		return activeSince;
	}

	public String getActiveSinceFormatted() {
		return activeSinceFormatted;
	}

	public BigDecimal getCurrentMonthlyAmount() {
		return currentMonthlyAmount;
	}

	public String getCurrentMonthlyAmountFormatted() {
		return currentMonthlyAmountFormatted;
	}

	public String getName() {
		return name;
	}

	public void setActiveSince(final Date activeSince) {
		this.activeSince = activeSince;
	}

	public void setActiveSinceFormatted(final String activeSinceFormatted) {
		this.activeSinceFormatted = activeSinceFormatted;
	}

	public void setCurrentMonthlyAmount(final BigDecimal currentMonthlyAmount) {
		this.currentMonthlyAmount = currentMonthlyAmount;
	}

	public void setCurrentMonthlyAmountFormatted(final String currentMonthlyAmountFormatted) {
		this.currentMonthlyAmountFormatted = currentMonthlyAmountFormatted;
	}

	public void setName(final String name) {
		this.name = name;
	}

}
