/*
 * Describes one fixed option position of a tariff: a code, a Type and up to three charges.
 * getPrimaryCharge picks the first non-null charge in the order recurring, activation, penalty
 * change. getChargeEntries lists the remaining charges in that same order, each with its title
 * resource. AvailableTariffModel uses the Type to decide which fixed positions count as active and
 * which as dropped.
 */
package at.galvevio.android.meina1.providers.mobile.model.avail.tariff;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.providers.common.model.my.invoice.ChargeModel;

import java.util.ArrayList;
import java.util.List;

public class FixedOptionGroupPositionModel extends OptionGroupPositionBase {

	private String code;
	private Type type;
	private ChargeModel recurringCharge;
	private ChargeModel activationCharge;
	private ChargeModel penaltyChangeCharge;
	private String description;

	/**
	 * In AvailableTariffModel, KEPT and GIVEN count as active and feed the recurring totals, while
	 * DROPPED counts toward the dropped total.
	 */
	public static enum Type {
		KEPT,
		GIVEN,
		DROPPED
	}

    public ChargeModel getPrimaryCharge() {
		if (null != recurringCharge) {
			return recurringCharge;
		}
		if (null != activationCharge) {
			return activationCharge;
		}
		if (null != penaltyChangeCharge) {
			return penaltyChangeCharge;
		}
		return null;
	}

	/**
	 * Returns all charge entries except for the primary one.
	 *
	 * @return List
	 */
	public List<ChargeEntry> getChargeEntries() {
		// Entries are added in the same order that getPrimaryCharge checks, so removing index 0
		// drops exactly the primary charge. Example: with only the activation and penalty change
		// charges set, the result holds just the penalty change entry.
		List<ChargeEntry> chargeEntries = new ArrayList<ChargeEntry>(2);
		ChargeEntry chargeEntry;
		if (null != recurringCharge) {
			chargeEntry = new ChargeEntry();
			// Title 0 marks the recurring entry; when present it is always first, so it never
			// reaches the caller.
			chargeEntry.setTitleResId(0);
			chargeEntry.setCharge(recurringCharge);
			chargeEntries.add(chargeEntry);
		}
		if (null != activationCharge) {
			chargeEntry = new ChargeEntry();
			chargeEntry.setTitleResId(R.string.change_tariff_activation_fee);
			chargeEntry.setCharge(activationCharge);
			chargeEntries.add(chargeEntry);
		}
		if (null != penaltyChangeCharge) {
			chargeEntry = new ChargeEntry();
			chargeEntry.setTitleResId(R.string.change_tariff_penalty_change_fee);
			chargeEntry.setCharge(penaltyChangeCharge);
			chargeEntries.add(chargeEntry);
		}

		// With no charges at all, the list stays empty instead of failing on remove.
		if (!chargeEntries.isEmpty()) {
			chargeEntries.remove(0);
		}
		return chargeEntries;
	}

	public Type getType() {
		return type;
	}

	public void setType(Type _type) {
		type = _type;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String _code) {
		code = _code;
	}

	public ChargeModel getRecurringCharge() {
		return recurringCharge;
	}

	public void setRecurringCharge(ChargeModel _recurringCharge) {
		recurringCharge = _recurringCharge;
	}

	public ChargeModel getActivationCharge() {
		return activationCharge;
	}

	public void setActivationCharge(ChargeModel _activationCharge) {
		activationCharge = _activationCharge;
	}

	public ChargeModel getPenaltyChangeCharge() {
		return penaltyChangeCharge;
	}

	public void setPenaltyChangeCharge(ChargeModel _penaltyChangeCharge) {
		penaltyChangeCharge = _penaltyChangeCharge;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String _description) {
		description = _description;
	}

}
