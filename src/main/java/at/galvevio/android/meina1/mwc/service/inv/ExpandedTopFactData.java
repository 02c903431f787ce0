/*
 * Carries one expanded item: a title, a description, an amount in numeric and formatted form, and
 * an order id. Values are stored exactly as set, and no field is derived from another.
 */
package at.galvevio.android.meina1.mwc.service.inv;

import java.math.BigDecimal;

/**
 * Expanded Items.
 */
public class ExpandedTopFactData
{
	/**
	 * Kept apart from amountFormatted, so updating one leaves the other as it was.
	 */
	private BigDecimal amount;

	private String amountFormatted;

	private String description;

	/**
	 * Boxed, so it stays null until set, unlike an int field.
	 */
	private Integer orderId;

	private String title;

	public BigDecimal getAmount()
	{
		return this.amount;
	}

	public String getAmountFormatted()
	{
		return this.amountFormatted;
	}

	public String getDescription()
	{
		return this.description;
	}

	public Integer getOrderId()
	{
		return this.orderId;
	}

	public String getTitle()
	{
		return this.title;
	}

	public void setAmount(final BigDecimal amount)
	{
		this.amount = amount;
	}

	public void setAmountFormatted(final String amountFormatted)
	{
		this.amountFormatted = amountFormatted;
	}

	public void setDescription(final String description)
	{
		this.description = description;
	}

	public void setOrderId(final Integer orderId)
	{
		this.orderId = orderId;
	}

	public void setTitle(final String title)
	{
		this.title = title;
	}
}
