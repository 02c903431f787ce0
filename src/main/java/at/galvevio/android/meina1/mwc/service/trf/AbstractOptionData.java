/*
 * Holds the fields shared by the option classes in this package: name, descriptions, an ordering
 * id, a parsed description and a recurring charge. Subclasses add only their own fields and
 * inherit these accessors. Any field added here therefore appears on every option kind that
 * extends this class.
 */
package at.galvevio.android.meina1.mwc.service.trf;

import at.galvevio.android.meina1.mwc.service.common.ParsedDescription;
import at.galvevio.android.meina1.mwc.service.common.RecurringChargeData;

import java.util.List;

public abstract class AbstractOptionData {
	private String description;
	private String descriptionUrl;
	private String name;
	/**
	 * Primitive, so it reads 0 until set rather than null.
	 */
	private int orderId;
	/**
	 * The setter stores this list reference and the getter returns it, with no copy made. It stays
	 * null until set.
	 */
	private List<ParsedDescription> parsedDescription;
	private RecurringChargeData recurringCharge;

	public String getDescription() {
		return description;
	}

	public String getDescriptionUrl() {
		return descriptionUrl;
	}

	public String getName() {
		return name;
	}

	public int getOrderId() {
		return orderId;
	}

	public List<ParsedDescription> getParsedDescription() {
		return parsedDescription;
	}

	public RecurringChargeData getRecurringCharge() {
		return recurringCharge;
	}

	public void setDescription(final String description) {
		this.description = description;
	}

	public void setDescriptionUrl(final String descriptionUrl) {
		this.descriptionUrl = descriptionUrl;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public void setOrderId(final int orderId) {
		this.orderId = orderId;
	}

	public void setParsedDescription(final List<ParsedDescription> parsedDescription) {
		this.parsedDescription = parsedDescription;
	}

	public void setRecurringCharge(final RecurringChargeData recurringCharge) {
		this.recurringCharge = recurringCharge;
	}
}
