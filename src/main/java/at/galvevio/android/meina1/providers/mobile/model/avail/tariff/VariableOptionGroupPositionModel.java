/*
 * Models one group of tariff options at a position and works out which option is active and which
 * charges to show for it. Groups sort and compare equal by position, then subPosition, so
 * ordering, equals and hashCode agree; name, description, type and options play no part in them.
 * The options are searched in the order they were added. getActiveCharge picks one headline charge
 * of the active option, and getChargeItems lists the rest. With no active option, getChargeItems
 * lists the drop penalty of the user's own option instead.
 */
package at.galvevio.android.meina1.providers.mobile.model.avail.tariff;

import at.galvevio.android.meina1.providers.common.model.my.invoice.ChargeModel;
import at.galvevio.android.meina1.R;

import java.util.ArrayList;
import java.util.List;

public class VariableOptionGroupPositionModel extends OptionGroupPositionBase implements Comparable {
    public static enum Type {SINGLE_SELECT, OPTIONAL_CHOICE, OPTIONAL_SINGLE_SELECT}

    ;

    private Type type;
    private int position;
    private int subPosition;
    private String name;
    private String description;
    /**
     * Starts empty and is filled through addOption. Every lookup scans it in this order and stops
     * at the first match, so if several options are flagged active, only the earliest one counts.
     */
    private List<AvailableTariffOptionModel> options = new ArrayList<AvailableTariffOptionModel>();

    @Override
    public int compareTo(Object another) {
        // Because Comparable is raw, the argument must be cast, and comparing with any object that
        // is not of this class throws ClassCastException.
        return comparePositions((VariableOptionGroupPositionModel) another);
    }

    public int comparePositions(VariableOptionGroupPositionModel model) {
        // Position decides first and subPosition only breaks ties: (1,5) sorts before (2,0), and
        // (2,1) before (2,3).
        int result = Integer.valueOf(position).compareTo(model.position);
        if (result == 0) {
            result = Integer.valueOf(subPosition).compareTo(model.subPosition);
        }
        return result;
    }

    public boolean hasActiveOption() {
        return getActiveOption() != null;
    }

    public AvailableTariffOptionModel getActiveOption() {
        for (AvailableTariffOptionModel item : options) {
            if (item.isActive()) {
                return item;
            }
        }
        return null;
    }

    public boolean hasMyOption() {
        return getMyOption() != null;
    }

    public AvailableTariffOptionModel getMyOption() {
        for (AvailableTariffOptionModel item : options) {
            if (item.isMyOption()) {
                return item;
            }
        }
        return null;
    }

    /**
     * Priority is recurring, then activation, then penalty-change charge. Returns null when no
     * option is active or the active one carries none of the three.
     */
    public at.galvevio.android.meina1.providers.common.model.my.invoice.ChargeModel getActiveCharge() {
        at.galvevio.android.meina1.providers.common.model.my.invoice.ChargeModel result = null;
        AvailableTariffOptionModel activeOption = getActiveOption();
        if (activeOption != null) {
            if (activeOption.getRecurringCharge() != null) {
                result = activeOption.getRecurringCharge();
            } else if (activeOption.getActivationCharge() != null) {
                result = activeOption.getActivationCharge();
            } else if (activeOption.getPenaltyChangeCharge() != null) {
                result = activeOption.getPenaltyChangeCharge();
            }
        }
        return result;
    }

    public List<ChargeEntry> getChargeItems() {
        List<ChargeEntry> priceItems = new ArrayList<ChargeEntry>();
        AvailableTariffOptionModel activeOption = getActiveOption();
        if (activeOption != null) {
            // Entries are added in the same priority order getActiveCharge uses, so index 0 is
            // always the charge already shown there. For example, an option with recurring and
            // activation charges yields only the activation entry after the removal below. The
            // recurring entry with label 0 is therefore never returned.
            if (activeOption.getRecurringCharge() != null) {
                ChargeEntry item = new ChargeEntry();
                item.setLabelResId(0);
                item.setCharge(activeOption.getRecurringCharge());
                priceItems.add(item);
            }

            if (activeOption.getActivationCharge() != null) {
                ChargeEntry item = new ChargeEntry();
                item.setLabelResId(R.string.change_tariff_activation_fee);
                item.setCharge(activeOption.getActivationCharge());
                priceItems.add(item);
            }

            if (activeOption.getPenaltyChangeCharge() != null) {
                ChargeEntry item = new ChargeEntry();
                item.setLabelResId(R.string.change_tariff_penalty_change_fee);
                item.setCharge(activeOption.getPenaltyChangeCharge());
                priceItems.add(item);
            }

            // the first entry is the one returned by getActiveCharge(), so it is left out here
            if (!priceItems.isEmpty()) {
                priceItems.remove(0);
            }
        } else {
            // Without an active option, only the penalty for dropping the user's current option is
            // listed. If that is missing too, the list comes back empty.
            AvailableTariffOptionModel currentOption = getMyOption();
            if (currentOption != null) {
                if (currentOption.getPenaltyDropCharge() != null) {
                    ChargeEntry item = new ChargeEntry();
                    item.setLabelResId(R.string.change_tariff_penalty_drop_fee);
                    item.setCharge(currentOption.getPenaltyDropCharge());
                    priceItems.add(item);
                }
            }
        }
        return priceItems;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        VariableOptionGroupPositionModel that = (VariableOptionGroupPositionModel) o;
        // Only the two position numbers count, as in comparePositions, so groups with different
        // options or names at the same slot are equal.
        return this.position == that.position && this.subPosition == that.subPosition;
    }

    @Override
    public int hashCode() {
        int result = subPosition;
        // Example: position 2 and subPosition 1 give 31 * 1 + 2 = 33. Equal groups share both
        // fields, so they get the same hash.
        result = 31 * result + position;
        return result;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public void setSubPosition(int subPosition) {
        this.subPosition = subPosition;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<AvailableTariffOptionModel> getOptions() {
        // Returns the live list, so changes a caller makes to it alter this group's lookups.
        return options;
    }

    public void addOption(AvailableTariffOptionModel option) {
        this.options.add(option);
    }
}
