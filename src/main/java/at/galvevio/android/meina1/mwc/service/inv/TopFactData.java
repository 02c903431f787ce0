/*
 * Describes one top fact with a title, description, amount and order id, plus two child lists:
 * collapsed items and ExpandedTopFactData items. Both lists start empty and are returned and
 * replaced as whole objects, never copied.
 */
package at.galvevio.android.meina1.mwc.service.inv;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Top Facts Items.
 */
public class TopFactData
{
	/**
	 * The number and its formatted text are set independently, and nothing recomputes one from the
	 * other.
	 */
	private BigDecimal amount;

	private String amountFormatted;

	/**
	 * Because the list starts empty, callers can add to the getter's result without a null check
	 * until a setter stores null.
	 */
	private List<CollapsedTopFactData> collapsed = new ArrayList<CollapsedTopFactData>();

	private String description;

	private List<ExpandedTopFactData> expanded = new ArrayList<ExpandedTopFactData>();

	/**
	 * Boxed Integer, so it is null until set.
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

	public List<CollapsedTopFactData> getCollapsed()
	{
		return this.collapsed;
	}

	public String getDescription()
	{
		return this.description;
	}

	public List<ExpandedTopFactData> getExpanded()
	{
		return this.expanded;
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

	public void setCollapsed(final List<CollapsedTopFactData> collapsed)
	{
		this.collapsed = collapsed;
	}

	public void setDescription(final String description)
	{
		this.description = description;
	}

	public void setExpanded(final List<ExpandedTopFactData> expanded)
	{
		this.expanded = expanded;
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
