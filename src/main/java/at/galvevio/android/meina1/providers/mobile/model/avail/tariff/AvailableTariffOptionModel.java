/*
 * Represents one selectable option inside a variable option group, with its charges, its flags and
 * a link back to its parent group. getActivationModel builds the detail message and the button for
 * an option from the parent's type and this option's active flag. toggleActive flips the flag and
 * clears the group's current active option. Equality and hashing rest on code alone.
 */
package at.galvevio.android.meina1.providers.mobile.model.avail.tariff;

import at.galvevio.android.meina1.providers.common.model.my.invoice.ChargeModel;
import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.mwc.service.common.ParsedDescription;
import at.galvevio.android.meina1.providers.mobile.model.ServiceModel;

import java.util.List;

public class AvailableTariffOptionModel extends ServiceModel {

	private String code;
	private String name;
	private ChargeModel recurringCharge;
	private ChargeModel activationCharge;
	private ChargeModel penaltyChangeCharge;
	private ChargeModel penaltyDropCharge;
	private String commitmentEndFormatted;

	private String description;
	private String descriptionUrl;

	private boolean myOption;
	private boolean active;
	/**
	 * Must be set before getActivationModel or toggleActive is called, since both use it without a
	 * null check.
	 */
	private VariableOptionGroupPositionModel parentModel;
    private List<ParsedDescription> parsedDescriptions;

	public OptionDetailModel getActivationModel() {
		OptionDetailModel result = new OptionDetailModel();
		// Switching on a null type throws. A type with no case here gets back an OptionDetailModel
		// with nothing set.
		switch (parentModel.getType()) {
			case SINGLE_SELECT:
        // An active option in a SINGLE_SELECT group gets setLocked(true), along with a message and
        // the deselect button.
        if (active) {
          // not changeable
          result.setMessageResId(Integer.valueOf(R.string.change_tariff_choose_option_detail_single_select_not_deselectable));
          result.setButtonResId(R.string.change_tariff_choose_option_detail_button_deselect);
          result.setLocked(true);
        } else {
          // The group is expected to have an active option here, because getName is called on it
          // without a check; that name fills the message argument.
          AvailableTariffOptionModel activeOption = parentModel.getActiveOption();
          result.setMessageResId(Integer.valueOf(R.string.change_tariff_choose_option_detail_single_select_selectable));
          result.setMessageArgument(activeOption.getName());

          result.setButtonResId(R.string.change_tariff_choose_option_detail_button_select);
        }
        break;
			case OPTIONAL_CHOICE:
				if (active) {
					result.setButtonResId(R.string.change_tariff_choose_option_detail_button_deselect);
				} else {
					result.setButtonResId(R.string.change_tariff_choose_option_detail_button_select);
				}
				break;
			case OPTIONAL_SINGLE_SELECT:
				if (active) {
					result.setButtonResId(R.string.change_tariff_choose_option_detail_button_deselect);
				} else {
					// Unlike SINGLE_SELECT, an OPTIONAL_SINGLE_SELECT group may have no active
					// option; in that case only the select button is set and no message.
					AvailableTariffOptionModel activeOption = parentModel.getActiveOption();
					if (null != activeOption) {
						result.setMessageResId(Integer.valueOf(R.string.change_tariff_choose_option_detail_opt_single_select_selectable));
						result.setMessageArgument(activeOption.getName());
						result.setButtonResId(R.string.change_tariff_choose_option_detail_button_select);
					} else {
						result.setButtonResId(R.string.change_tariff_choose_option_detail_button_select);
					}
				}
				break;
		}
		return result;
	}

	/**
	 * Activates or deactivates this option and deactivates the group's previously active option.
	 */
	public void toggleActive() {
		// The active option is read before this flag flips, so the option cleared is whichever one
		// was active beforehand.
		AvailableTariffOptionModel activeOption = parentModel.getActiveOption();
		active = !active;
		if (null != activeOption) {
			activeOption.setActive(false);
		}
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		AvailableTariffOptionModel that = (AvailableTariffOptionModel) o;

		// Two options are equal when their codes match, and two null codes also match; charges,
		// name and active state are ignored.
		if (code != null ? !code.equals(that.code) : that.code != null) return false;

		return true;
	}

	@Override
	public int hashCode() {
		// Hashes the code only, which matches equals; a null code hashes to 0.
		return code != null ? code.hashCode() : 0;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String _code) {
		code = _code;
	}

	public String getName() {
		return name;
	}

	public void setName(String _name) {
		name = _name;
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

	public ChargeModel getPenaltyDropCharge() {
		return penaltyDropCharge;
	}

	public void setPenaltyDropCharge(ChargeModel _penaltyDropCharge) {
		penaltyDropCharge = _penaltyDropCharge;
	}

	public String getCommitmentEndFormatted() {
		return commitmentEndFormatted;
	}

	public void setCommitmentEndFormatted(String _commitmentEndFormatted) {
		commitmentEndFormatted = _commitmentEndFormatted;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String _description) {
		description = _description;
	}

	public String getDescriptionUrl() {
		return descriptionUrl;
	}

	public void setDescriptionUrl(String _descriptionUrl) {
		descriptionUrl = _descriptionUrl;
	}

	public boolean isMyOption() {
		return myOption;
	}

	public void setMyOption(boolean _myOption) {
		myOption = _myOption;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean _active) {
		active = _active;
	}

	public VariableOptionGroupPositionModel getParentModel() {
		return parentModel;
	}

	public void setParentModel(VariableOptionGroupPositionModel _parentModel) {
		parentModel = _parentModel;
	}

    public List<ParsedDescription> getParsedDescriptions()
    {
        return parsedDescriptions;
    }

    public void setParsedDescriptions(List<ParsedDescription> parsedDescriptions)
    {
        this.parsedDescriptions = parsedDescriptions;
    }

}
