/*
 * Describes one tariff a customer could switch to: its identifiers, text, charges and commitment,
 * and how the switch affects existing options. It links to the grouped options offered with it,
 * the options that would be kept or dropped, a discount and invoice types. Lists start empty,
 * while object fields and the addon array stay null until set, so callers check those before use.
 */
package at.galvevio.android.meina1.mwc.service.trf;

import at.galvevio.android.meina1.mwc.service.common.InvoiceTypeData;
import at.galvevio.android.meina1.mwc.service.common.RecurringChargeData;
import at.galvevio.android.meina1.mwc.service.common.SimChargeData;
import at.galvevio.android.meina1.mwc.service.opt.CommitmentData;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AvailableTariffData {
	/**
	 * Public shared constant; nothing in this class reads it.
	 */
	public static final String ANTIVIRUS = "ANTIVIRUS";
	private static final String DATE_PATTERN = "yyyy-MM-dd";

	/**
	 * Each list field starts as an empty ArrayList, so its getter returns an empty list, not null,
	 * unless a setter passes null. The setters keep the given reference without copying.
	 */
	private List<AdditionalChargeData> additionalCharges = new ArrayList<AdditionalChargeData>();
	private String code;

	/**
	 * Jackson writes this as a year-month-day string, dropping any time of day.
	 */
	@JsonFormat(pattern = DATE_PATTERN, shape = JsonFormat.Shape.STRING)
	private Date commitmentEnd;

	private String description;
	private String descriptionUrl;
	/**
	 * Unlike the list fields, this array has no initial value and is null until set, so check for
	 * null before iterating.
	 */
	private String[] droppedAddons;
	private List<DroppedOptionData> droppedOptions = new ArrayList<DroppedOptionData>();
	private DualDiscountData dualDiscount;
	/**
	 * Primitive flags and ids read false and 0 when never set. That default cannot be told apart
	 * from an explicit false or 0.
	 */
	private boolean eeccAvailable;
	private TariffFactsData facts;
	private List<InvoiceTypeData> invoiceTypes = new ArrayList<InvoiceTypeData>();
	private List<KeptOptionData> keptOptions = new ArrayList<KeptOptionData>();
	private String name;
	private int offerId;
	/**
	 * Holds the offered option groups. It is null until set, so check getOptionGroups for null
	 * before reaching its lists.
	 */
	private AvailableOptionGroupsData optionGroups;
	private RecurringChargeData recurringCharge;
	/**
	 * BigDecimal keeps exact decimal amounts. Compare amounts with compareTo, because equals also
	 * compares scale, so 5.0 and 5.00 are not equal.
	 */
	private BigDecimal setupFee;
	private SimChargeData simCharge;
	private CommitmentData totalCommitment;
	private TariffTupData tupInfo;

	public List<AdditionalChargeData> getAdditionalCharges() {
		return additionalCharges;
	}

	public String getCode() {
		return code;
	}

	public Date getCommitmentEnd() {
		return commitmentEnd;
	}

	public String getDescription() {
		return description;
	}

	public String getDescriptionUrl() {
		return descriptionUrl;
	}

	public String[] getDroppedAddons() {
		return droppedAddons;
	}

	public List<DroppedOptionData> getDroppedOptions() {
		return droppedOptions;
	}

	public DualDiscountData getDualDiscount() {
		return dualDiscount;
	}

	public TariffFactsData getFacts() {
		return facts;
	}

	public List<InvoiceTypeData> getInvoiceTypes() {
		return invoiceTypes;
	}

	public List<KeptOptionData> getKeptOptions() {
		return keptOptions;
	}

	public String getName() {
		return name;
	}

	public int getOfferId() {
		return offerId;
	}

	public AvailableOptionGroupsData getOptionGroups() {
		return optionGroups;
	}

	public RecurringChargeData getRecurringCharge() {
		return recurringCharge;
	}

	public BigDecimal getSetupFee() {
		return setupFee;
	}

	public SimChargeData getSimCharge() {
		return simCharge;
	}

	public CommitmentData getTotalCommitment() {
		return totalCommitment;
	}

	public TariffTupData getTupInfo() {
		return tupInfo;
	}

	/**
	 * This boolean getter uses the is prefix, so bean-style tools see the property as
	 * eeccAvailable.
	 */
	public boolean isEeccAvailable() {
		return eeccAvailable;
	}

	public void setAdditionalCharges(final List<AdditionalChargeData> additionalCharges) {
		this.additionalCharges = additionalCharges;
	}

	public void setCode(final String code) {
		this.code = code;
	}

	public void setCommitmentEnd(final Date commitmentEnd) {
		this.commitmentEnd = commitmentEnd;
	}

	public void setDescription(final String description) {
		this.description = description;
	}

	public void setDescriptionUrl(final String descriptionUrl) {
		this.descriptionUrl = descriptionUrl;
	}

	public void setDroppedAddons(final String[] droppedAddons) {
		this.droppedAddons = droppedAddons;
	}

	public void setDroppedOptions(final List<DroppedOptionData> droppedOptions) {
		this.droppedOptions = droppedOptions;
	}

	public void setDualDiscount(final DualDiscountData dualDiscount) {
		this.dualDiscount = dualDiscount;
	}

	public void setEeccAvailable(final boolean eeccAvailable) {
		this.eeccAvailable = eeccAvailable;
	}

	public void setFacts(final TariffFactsData facts) {
		this.facts = facts;
	}

	public void setInvoiceTypes(final List<InvoiceTypeData> invoiceTypes) {
		this.invoiceTypes = invoiceTypes;
	}

	public void setKeptOptions(final List<KeptOptionData> keptOptions) {
		this.keptOptions = keptOptions;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public void setOfferId(final int offerId) {
		this.offerId = offerId;
	}

	public void setOptionGroups(final AvailableOptionGroupsData optionGroups) {
		this.optionGroups = optionGroups;
	}

	public void setRecurringCharge(final RecurringChargeData recurringCharge) {
		this.recurringCharge = recurringCharge;
	}

	public void setSetupFee(final BigDecimal setupFee) {
		this.setupFee = setupFee;
	}

	public void setSimCharge(final SimChargeData simCharge) {
		this.simCharge = simCharge;
	}

	public void setTotalCommitment(final CommitmentData totalCommitment) {
		this.totalCommitment = totalCommitment;
	}

	public void setTupInfo(final TariffTupData tupInfo) {
		this.tupInfo = tupInfo;
	}
}
