/*
 * Holds the option positions of one tariff in two lists, fixed and variable, which
 * AvailableTariffModel walks to sum option charges and count options. Both lists start empty, so
 * the add methods work right after construction. The setters replace a list with the one passed
 * in, and later adds go into that list. getVariable(boolean) filters the variable groups by
 * whether they report an active option.
 */
package at.galvevio.android.meina1.providers.mobile.model.avail.tariff;

import at.galvevio.android.meina1.providers.mobile.model.ServiceModel;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

public class AvailableTariffOptionGroupFactsModel extends ServiceModel {

    private List<FixedOptionGroupPositionModel> fixed;
    private List<VariableOptionGroupPositionModel> variable;

    public AvailableTariffOptionGroupFactsModel() {
        super();
        fixed = new ArrayList<FixedOptionGroupPositionModel>();
        variable = new ArrayList<VariableOptionGroupPositionModel>();
    }

    /**
     * Returns the variable groups whose active-option state matches the given flag.
     * 
     * @param hasActiveOption boolean for chosen option or not
     * @return SortedSet&lt;VariableOptionGroupPositionModel&gt;
     */
    public SortedSet<VariableOptionGroupPositionModel> getVariable(boolean hasActiveOption) {
        // A TreeSet orders by natural ordering, so VariableOptionGroupPositionModel must be
        // Comparable. Groups that compare as equal collapse to the first one added.
        SortedSet<VariableOptionGroupPositionModel> result = new TreeSet<VariableOptionGroupPositionModel>();
        for (VariableOptionGroupPositionModel currentVariable : variable) {
            if (currentVariable.hasActiveOption() == hasActiveOption) {
                result.add(currentVariable);
            }
        }
        return result;
    }

    public List<FixedOptionGroupPositionModel> getFixed() {
        return fixed;
    }

    public void setFixed(List<FixedOptionGroupPositionModel> _fixed) {
        fixed = _fixed;
    }

    public void addFixed(FixedOptionGroupPositionModel _fixed) {
        this.fixed.add(_fixed);
    }

    public List<VariableOptionGroupPositionModel> getVariable() {
        return variable;
    }

    public void setVariable(List<VariableOptionGroupPositionModel> _variable) {
        variable = _variable;
    }

    public void addVariable(VariableOptionGroupPositionModel _variable) {
        this.variable.add(_variable);
    }

}
