/*
 * Represents one free-units entry on a card. It holds numeric available, remaining and used
 * amounts, each paired with a ready-formatted string, plus descriptive texts, a unit type, flags
 * and an optional action. Jackson maps the fields by their annotated names. Most setters return
 * this, so an entry can be built in code as one chain; setAction and setShowRefreshInfoOnCard
 * return void and end a chain. The class computes nothing between the amounts: each value and its
 * formatted text are stored exactly as given.
 */
package at.galvevio.android.meina1.mwc.service.cards;

import at.galvevio.android.meina1.mwc.core.ServiceData;
import at.galvevio.android.meina1.mwc.service.dash.FreeUnitType;
import at.galvevio.android.meina1.mwc.service.fuc.FreeUnitActionDetailPart;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CardContentFreeUnitsDetailPart extends ServiceData {
	@JsonProperty("action")
	private FreeUnitActionDetailPart action;

	@JsonProperty("category")
	private String category;

	/**
	 * A Double wrapper, so an amount missing from the JSON stays null and can be told apart from
	 * zero.
	 */
	@JsonProperty("currentAvailable")
	private Double currentAvailable;

	/**
	 * Display text is kept beside the number, not derived from it, so the two can differ if only
	 * one is set.
	 */
	@JsonProperty("currentAvailableFormatted")
	private String currentAvailableFormatted;

	@JsonProperty("currentRemaining")
	private Double currentRemaining;

	@JsonProperty("currentRemainingFormatted")
	private String currentRemainingFormatted;

	@JsonProperty("currentUsed")
	private Double currentUsed;

	@JsonProperty("currentUsedFormatted")
	private String currentUsedFormatted;

	@JsonProperty("description")
	private String description;

	@JsonProperty("descriptionInfo")
	private String descriptionInfo;

	@JsonProperty("identifier")
	private String identifier;

	@JsonProperty("refreshInfo")
	private String refreshInfo;

	@JsonProperty("unit")
	private FreeUnitType unit;

	@JsonProperty("unitFormatted")
	private String unitFormatted;

	/**
	 * The initial values hold whenever the JSON omits the key, because Jackson only overwrites
	 * fields that are present.
	 */
	@JsonProperty("unlimited")
	private boolean unlimited = false;

	@JsonProperty("fairUse")
	private boolean fairUse = false;

    /**
     * True by default, so refresh info is shown on the card unless the JSON or
     * setShowRefreshInfoOnCard turns it off.
     */
    @JsonProperty("showRefreshInfoOnCard")
	private boolean showRefreshInfoOnCard = true;

    /**
     * There is no setter, so this changes only through JSON.
     */
    @JsonProperty("emphasized")
	private boolean emphasized = false;

    public FreeUnitActionDetailPart getAction() {
		return action;
	}

	public String getCategory() {
		return category;
	}

	public Double getCurrentAvailable() {
		return currentAvailable;
	}

	public String getCurrentAvailableFormatted() {
		return currentAvailableFormatted;
	}

	public Double getCurrentRemaining() {
		return currentRemaining;
	}

	public String getCurrentRemainingFormatted() {
		return currentRemainingFormatted;
	}

	public Double getCurrentUsed() {
		return currentUsed;
	}

	public String getCurrentUsedFormatted() {
		return currentUsedFormatted;
	}

	public String getDescription() {
		return description;
	}

	public String getDescriptionInfo() {
		return descriptionInfo;
	}

	public String getIdentifier() {
		return identifier;
	}

	public String getRefreshInfo() {
		return refreshInfo;
	}

	public FreeUnitType getUnit() {
		return unit;
	}

	public String getUnitFormatted() {
		return unitFormatted;
	}

	public boolean isEmphasized() {
        return emphasized;
    }

	public boolean isFairUse() {
		return fairUse;
	}

	public boolean isShowRefreshInfoOnCard() {
        return showRefreshInfoOnCard;
    }

	public boolean isUnlimited() {
		return unlimited;
	}

	/**
	 * Returns void, unlike most setters here, so it cannot sit in the middle of a chain.
	 */
	public void setAction(FreeUnitActionDetailPart action) {
		this.action = action;
	}

	/**
	 * Returning this allows chained building, for example new
	 * CardContentFreeUnitsDetailPart().setCategory(c).setUnit(u).setUnlimited(true).
	 */
	public CardContentFreeUnitsDetailPart setCategory(String category) {
		this.category = category;
		return this;
	}

	public CardContentFreeUnitsDetailPart setCurrentAvailable(Double currentAvailable) {
		this.currentAvailable = currentAvailable;
		return this;
	}

	public CardContentFreeUnitsDetailPart setCurrentAvailableFormatted(String currentAvailableFormatted) {
		this.currentAvailableFormatted = currentAvailableFormatted;
		return this;
	}

	public CardContentFreeUnitsDetailPart setCurrentRemaining(Double currentRemaining) {
		this.currentRemaining = currentRemaining;
		return this;
	}

	public CardContentFreeUnitsDetailPart setCurrentRemainingFormatted(String currentRemainingFormatted) {
		this.currentRemainingFormatted = currentRemainingFormatted;
		return this;
	}

	public CardContentFreeUnitsDetailPart setCurrentUsed(Double currentUsed) {
		this.currentUsed = currentUsed;
		return this;
	}

	public CardContentFreeUnitsDetailPart setCurrentUsedFormatted(String currentUsedFormatted) {
		this.currentUsedFormatted = currentUsedFormatted;
		return this;
	}

	public CardContentFreeUnitsDetailPart setDescription(String description) {
		this.description = description;
		return this;
	}

	public CardContentFreeUnitsDetailPart setDescriptionInfo(String descriptionInfo) {
		this.descriptionInfo = descriptionInfo;
		return this;
	}

	public CardContentFreeUnitsDetailPart setFairUse(boolean fairUse) {
		this.fairUse = fairUse;
		return this;
	}

	public CardContentFreeUnitsDetailPart setIdentifier(String identifier) {
		this.identifier = identifier;
		return this;
	}

	public CardContentFreeUnitsDetailPart setRefreshInfo(String refreshInfo) {
		this.refreshInfo = refreshInfo;
		return this;
	}

	/**
	 * Also void, so it must be called as a separate statement after a chain.
	 */
	public void setShowRefreshInfoOnCard(boolean showRefreshInfoOnCard) {
        this.showRefreshInfoOnCard = showRefreshInfoOnCard;
    }

	public CardContentFreeUnitsDetailPart setUnit(FreeUnitType unit) {
		this.unit = unit;
		return this;
	}

	public CardContentFreeUnitsDetailPart setUnitFormatted(String unitFormatted) {
		this.unitFormatted = unitFormatted;
		return this;
	}

	public CardContentFreeUnitsDetailPart setUnlimited(boolean unlimited) {
		this.unlimited = unlimited;
		return this;
	}
}
