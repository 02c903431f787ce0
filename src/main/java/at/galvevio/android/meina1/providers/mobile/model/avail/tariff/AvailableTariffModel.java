/*
 * Sums the charges of one tariff offer from its info facts and option groups. Each charge is put
 * into a map under a path-like key that names its source, such as
 * "optionGroupFacts.getFixed.0.getRecurringCharge". The total methods then add up that map's
 * values. Recurring positions are the charges whose duration unit equals the requested one, and
 * one-time positions are the charges marked SETUP. infoFacts and optionGroupFacts must be set
 * before any charge or count method runs, because those methods dereference them without null
 * checks.
 */
package at.galvevio.android.meina1.providers.mobile.model.avail.tariff;

import at.galvevio.android.meina1.mwc.service.common.DurationUnit;
import at.galvevio.android.meina1.mwc.service.common.ParsedDescription;
import at.galvevio.android.meina1.providers.common.model.my.invoice.ChargeModel;
import at.galvevio.android.meina1.providers.common.model.my.invoice.InvoiceTypesModel;
import at.galvevio.android.meina1.providers.mobile.model.ServiceModel;
import at.galvevio.android.meina1.providers.mobile.model.avail.tariff.adapter.ChangeTariffCostModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class AvailableTariffModel extends ServiceModel {

    private int offerId;
    private int orderId;
    private String name;
    private String code;
    private String descriptionUrl;
    /**
     * Supplies the tariff's recurring, SIM, activation and additional charges that the charge
     * methods read.
     */
    private AvailableTariffInfoFactsModel infoFacts;
    /**
     * Supplies the fixed and variable option positions that the charge and count methods walk.
     */
    private AvailableTariffOptionGroupFactsModel optionGroupFacts;
    private InvoiceTypesModel invoiceTypes;
    private String totalCommitment;
    private ArrayList<ChangeTariffCostModel> costModels;
    private List<ParsedDescription> parsedDescriptions;
    
    /**
     * Reads the amount straight from the recurring charge without looking at its unit, unlike
     * getTotalRecurringChargePositions, which filters by unit.
     */
    public BigDecimal getMonthlyRecurringCharge() {
        return infoFacts.getRecurringCharge().getAmount();
    }

    /**
     * SETUP selects the one-time positions, and any other unit selects the recurring positions in
     * that unit. Example: a recurring charge of 10 and a SIM charge of 2 in the given unit, plus a
     * kept option at 3 in the same unit, give 15.
     */
    public BigDecimal getTotalCharge(DurationUnit _durationUnit) {
        Map<String, BigDecimal> positions;
        if (DurationUnit.SETUP.equals(_durationUnit)) {
            positions = getTotalOneTimeChargePositions();
        } else {
            positions = getTotalRecurringChargePositions(_durationUnit);
        }
        // The sum starts from zero, so an empty position map yields 0 rather than null.
        BigDecimal sum = new BigDecimal(0d);
        for (BigDecimal position : positions.values()) {
            sum = sum.add(position);
        }
        return sum;
    }

    /**
     * Covers only the option-related one-time charges, without the tariff activation and
     * additional charges that getTotalCharge(SETUP) also includes.
     */
    public BigDecimal getTotalOneTimeOptionCharge() {
        Map<String, BigDecimal> positions = getTotalOneTimeOptionPositions();
        BigDecimal sum = new BigDecimal(0d);
        for (BigDecimal position : positions.values()) {
            sum = sum.add(position);
        }
        return sum;
    }

    /**
     * Covers only option charges in the given unit, without the tariff's own recurring and SIM
     * charges.
     */
    public BigDecimal getTotalOptionCharge(DurationUnit _durationUnit) {
        Map<String, BigDecimal> positions = getTotalRecurringOptionPositions(_durationUnit);
        BigDecimal sum = new BigDecimal(0d);
        for (BigDecimal position : positions.values()) {
            sum = sum.add(position);
        }
        return sum;
    }

    /**
     * _durationUnit must not be null, since equals is called on it; a charge whose own unit is
     * null is simply left out.
     */
    public Map<String, BigDecimal> getTotalRecurringChargePositions(DurationUnit _durationUnit) {
        // A TreeMap, so callers iterating the result see positions in key order. The option keys
        // merged in by putAll start with "optionGroupFacts" and cannot clash with the "infoFacts"
        // keys.
        Map<String, BigDecimal> positions = new TreeMap<String, BigDecimal>();

        if (null != infoFacts.getRecurringCharge() && _durationUnit.equals(infoFacts.getRecurringCharge().getDurationUnit())) {
            positions.put("infoFacts.getRecurringCharge", infoFacts.getRecurringCharge().getAmount());
        }
        if (null != infoFacts.getSimCharge() && _durationUnit.equals(infoFacts.getSimCharge().getDurationUnit())) {
            positions.put("infoFacts.getSimCharge", infoFacts.getSimCharge().getAmount());
        }
        positions.putAll(getTotalRecurringOptionPositions(_durationUnit));

        return positions;
    }

    /**
     * A fixed position counts only when it is typed KEPT or GIVEN, and a variable group only
     * through its active option. In both cases the recurring charge must exist and match the
     * requested unit.
     */
    private Map<String, BigDecimal> getTotalRecurringOptionPositions(DurationUnit _durationUnit) {
        Map<String, BigDecimal> positions = new HashMap<String, BigDecimal>();

        for (FixedOptionGroupPositionModel fixedOptionGPM : this.optionGroupFacts.getFixed()) {
            FixedOptionGroupPositionModel.Type type = fixedOptionGPM.getType();
            // The empty branch lets KEPT and GIVEN through; DROPPED and a null type reach
            // continue.
            if (FixedOptionGroupPositionModel.Type.KEPT.equals(type) || FixedOptionGroupPositionModel.Type.GIVEN.equals(type)) {
            } else {
                continue;
            }

            ChargeModel charge = fixedOptionGPM.getRecurringCharge();
            if (null != charge && _durationUnit.equals(charge.getDurationUnit())) {
                // indexOf gives the index of the first element equal to this one, so equal
                // positions in the list share a key and the later amount replaces the earlier one.
                positions.put("optionGroupFacts.getFixed." + this.optionGroupFacts.getFixed().indexOf(fixedOptionGPM) +
                        ".getRecurringCharge", fixedOptionGPM.getRecurringCharge().getAmount());
            }
        }

        for (VariableOptionGroupPositionModel variableOptionGPM : this.optionGroupFacts.getVariable()) {

            AvailableTariffOptionModel activeOption = variableOptionGPM.getActiveOption();
            if (null == activeOption) {
                continue;
            }

            ChargeModel charge = activeOption.getRecurringCharge();
            if (null != charge && _durationUnit.equals(charge.getDurationUnit())) {
                positions.put("optionGroupFacts.getVariable." +
                        this.optionGroupFacts.getVariable().indexOf(variableOptionGPM) +
                        ".activeOption.getRecurringCharge",
                        charge.getAmount());
            }
        }

        return positions;
    }

    /**
     * Collects the tariff activation charge and each SETUP additional charge, then merges in the
     * one-time option positions; a TreeMap keeps the keys sorted.
     */
    protected Map<String, BigDecimal> getTotalOneTimeChargePositions() {
        Map<String, BigDecimal> positions = new TreeMap<String, BigDecimal>();

        ChargeModel activationCharge = infoFacts.getActivationCharge();
        if (null != activationCharge && DurationUnit.SETUP.equals(activationCharge.getDurationUnit())) {
            positions.put("infoFacts.getActivationCharge", activationCharge.getAmount());
        }

        // getAdditionalCharges must return a list, not null, for this loop; null entries inside
        // the list are skipped.
        List<ChargeModel> additionalCharges = infoFacts.getAdditionalCharges();
        for (ChargeModel charge : additionalCharges) {
            if (null == charge || !DurationUnit.SETUP.equals(charge.getDurationUnit())) {
                continue;
            }
            BigDecimal amount = charge.getAmount();

            positions.put("infoFacts.getAdditionalCharges." + additionalCharges.indexOf(charge), amount);
        }
        positions.putAll(getTotalOneTimeOptionPositions());

        return positions;
    }

    /**
     * Unlike the recurring variant, a fixed position contributes here whatever its type, DROPPED
     * included, through its activation and penalty change charges.
     */
    private Map<String, BigDecimal> getTotalOneTimeOptionPositions() {
        Map<String, BigDecimal> positions = new HashMap<String, BigDecimal>();

        List<FixedOptionGroupPositionModel>  fixedList = this.optionGroupFacts.getFixed();
        for (FixedOptionGroupPositionModel fixedOptionGPM : fixedList) {
            ChargeModel charge = fixedOptionGPM.getActivationCharge();
            if (null != charge && DurationUnit.SETUP.equals(charge.getDurationUnit())) {
                BigDecimal amount = charge.getAmount();

                positions.put("optionGroupFacts.getFixed." + fixedList.indexOf(fixedOptionGPM) +
                        ".getActivationCharge", amount);
            }

            // This amount is stored under a key ending in ".getPenaltyDropCharge", which any
            // caller looking up this position by key must use.
            charge = fixedOptionGPM.getPenaltyChangeCharge();
            if (null != charge && DurationUnit.SETUP.equals(charge.getDurationUnit())) {
                BigDecimal amount = charge.getAmount();
                positions.put("optionGroupFacts.getFixed." + fixedList.indexOf(fixedOptionGPM) +
                        ".getPenaltyDropCharge", amount);
            }
        }

        List<VariableOptionGroupPositionModel> variableList = this.optionGroupFacts.getVariable();
        for (VariableOptionGroupPositionModel variableOptionGPM : variableList) {
            AvailableTariffOptionModel activeOption = variableOptionGPM.getActiveOption();
            // A variable group with no active option contributes only its myOption's penalty drop
            // charge, and only when that charge is in the SETUP unit. The continue keeps the group
            // away from the activation checks below.
            if (null == activeOption) {
                AvailableTariffOptionModel myOption = variableOptionGPM.getMyOption();
                if (null != myOption) {
                    ChargeModel myOptionCharge = myOption.getPenaltyDropCharge();
                    if (null != myOptionCharge && DurationUnit.SETUP.equals(myOptionCharge.getDurationUnit())) {
                        BigDecimal amount = myOptionCharge.getAmount();

                        positions.put("optionGroupFacts.getVariable." + variableList.indexOf(variableOptionGPM) +
                                ".myOption.getPenaltyDropCharge", amount);
                    }
                }
                continue;
            } // null == activeOption

            // When a group has an active option, that option's activation and penalty change
            // charges are taken and myOption is not consulted.
            ChargeModel charge = activeOption.getActivationCharge();
            if (null != charge && DurationUnit.SETUP.equals(charge.getDurationUnit())) {

                BigDecimal amount = charge.getAmount();

                positions.put("optionGroupFacts.getVariable." + variableList.indexOf(variableOptionGPM) +
                        ".activeOption.getActivationCharge", amount);
            }

            charge = activeOption.getPenaltyChangeCharge();
            if (null != charge && DurationUnit.SETUP.equals(charge.getDurationUnit())) {
                BigDecimal amount = charge.getAmount();
                positions.put("optionGroupFacts.getVariable." + variableList.indexOf(variableOptionGPM) +
                        ".activeOption.getPenaltyChangeCharge", amount);
            }
        }

        return positions;
    }

    /**
     * Counts fixed positions typed KEPT or GIVEN, plus variable groups that are SINGLE_SELECT or
     * have an active option. Example: fixed [KEPT, DROPPED] and variable [SINGLE_SELECT with none
     * active, OPTIONAL_CHOICE with one active] give 1 + 2 = 3.
     */
    public int getActiveOptionsCount() {
        int activeCount = 0;

        List<FixedOptionGroupPositionModel>  fixedList = this.optionGroupFacts.getFixed();
        for (FixedOptionGroupPositionModel fixedOptionGPM : fixedList) {
            FixedOptionGroupPositionModel.Type type = fixedOptionGPM.getType();
            if (FixedOptionGroupPositionModel.Type.KEPT.equals(type) || FixedOptionGroupPositionModel.Type.GIVEN.equals(type)) {
                activeCount++;
            }
        }

        List<VariableOptionGroupPositionModel> variableList = this.optionGroupFacts.getVariable();
        for (VariableOptionGroupPositionModel variableOptionGPM : variableList) {
            VariableOptionGroupPositionModel.Type type = variableOptionGPM.getType();
            AvailableTariffOptionModel activeOption = variableOptionGPM.getActiveOption();
            // A SINGLE_SELECT group counts even when getActiveOption returns null.
            if (VariableOptionGroupPositionModel.Type.SINGLE_SELECT.equals(type) || null != activeOption) {
                activeCount++;
            }
        }

        return activeCount;
    }

    /**
     * Calls equals on the constant, so a fixed position with a null type counts as not dropped.
     */
    public int getDroppedOptionCount() {
        int dropped = 0;

        // Only fixed positions are inspected; variable groups never add to this count.
        List<FixedOptionGroupPositionModel>  fixedList = this.optionGroupFacts.getFixed();
        for (FixedOptionGroupPositionModel fixedOptionGPM : fixedList) {
            FixedOptionGroupPositionModel.Type type = fixedOptionGPM.getType();
            if (FixedOptionGroupPositionModel.Type.DROPPED.equals(type)) {
                dropped++;
            }
        }

        return dropped;
    }

    public int getOfferId() {
        return offerId;
    }

    public void setOfferId(int _offerId) {
        offerId = _offerId;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int _orderId) {
        orderId = _orderId;
    }

    public String getName() {
        return name;
    }

    public void setName(String _name) {
        name = _name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String _code) {
        code = _code;
    }

    public String getDescriptionUrl() {
        return descriptionUrl;
    }

    public void setDescriptionUrl(String _descriptionUrl) {
        descriptionUrl = _descriptionUrl;
    }

    public AvailableTariffInfoFactsModel getInfoFacts() {
        return infoFacts;
    }

    public void setInfoFacts(AvailableTariffInfoFactsModel _infoFacts) {
        infoFacts = _infoFacts;
    }

    public AvailableTariffOptionGroupFactsModel getOptionGroupFacts() {
        return optionGroupFacts;
    }

    public void setOptionGroupFacts(AvailableTariffOptionGroupFactsModel _optionGroupFacts) {
        optionGroupFacts = _optionGroupFacts;
    }

    public InvoiceTypesModel getInvoiceTypes() {
        return invoiceTypes;
    }

    public void setInvoiceTypes(InvoiceTypesModel _invoiceTypes) {
        invoiceTypes = _invoiceTypes;
    }

    public String getTotalCommitment() {
        return totalCommitment;
    }

    public void setTotalCommitment(String totalCommitment) {
        this.totalCommitment = totalCommitment;
    }

    public ArrayList<ChangeTariffCostModel> getCostModels() {
        return costModels;
    }

    public void setCostModels(ArrayList<ChangeTariffCostModel> _costModels) {
        costModels = _costModels;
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
