/*
 * Holds one period's usage statistic: a count, an amount as a number and as preformatted text, and
 * the period as a date and as text. Each value is only stored and returned, and nothing here keeps
 * a value and its formatted twin in agreement.
 */
package at.galvevio.android.meina1.mwc.service.fxdusg;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.math.BigDecimal;
import java.util.Date;

public class FixedUsageVideoStatisticData
{
	private static final String DATE_PATTERN = "yyyy-MM";

	private BigDecimal amount;

	private String amountFormatted;

	private int count;

	/**
	 * Jackson writes and reads this date as a year-month string, so the day and time are lost on a
	 * round trip through JSON.
	 */
	@JsonFormat(pattern = DATE_PATTERN, shape = JsonFormat.Shape.STRING)
	private Date period;

	private String periodFormatted;

	public BigDecimal getAmount()
	{
		return this.amount;
	}

	public String getAmountFormatted()
	{
		return this.amountFormatted;
	}

	public int getCount()
	{
		return this.count;
	}

	public Date getPeriod()
	{
		return this.period;
	}

	public String getPeriodFormatted()
	{
		return this.periodFormatted;
	}

	public void setAmount(final BigDecimal amount)
	{
		this.amount = amount;
	}

	public void setAmountFormatted(final String amountFormatted)
	{
		this.amountFormatted = amountFormatted;
	}

	public void setCount(final int count)
	{
		this.count = count;
	}

	public void setPeriod(final Date period)
	{
		this.period = period;
	}

	public void setPeriodFormatted(final String periodFormatted)
	{
		this.periodFormatted = periodFormatted;
	}
}
