/*
 * Describes one allowance of free units: exact BigDecimal amounts for available, used, remaining
 * and percentage used, most with a display-text twin, plus descriptive texts, a raw category
 * string, a unit type and flags for fair use and unlimited. Most setters return this, so values
 * can be chained, as in new FreeUnitDetailPart().setCategory("DATA").setCurrentUsed(x); setAction,
 * setFairUse, setIdentifier and setUnlimited return void, so they can only end such a chain. No
 * field is derived from another, so a number and its formatted text agree only if the caller sets
 * both.
 */
package at.galvevio.android.meina1.mwc.service.fuc;

import at.galvevio.android.meina1.mwc.service.dash.FreeUnitType;

import java.math.BigDecimal;

public class FreeUnitDetailPart {

    private FreeUnitActionDetailPart action;

    /**
     * Kept as raw text; FreeUnitCategory.with maps it case-insensitively to an enum, turning any
     * unknown value into OTHER and failing on null.
     */
    private String category;

    /**
     * Amounts are BigDecimal so decimals stay exact; the matching String field holds the text
     * shown to the user.
     */
    private BigDecimal currentAvailable;
    private String currentAvailableFormatted;

    /**
     * Stored as given and never computed here from currentUsed and currentAvailable.
     */
    private BigDecimal currentPercentageUsed;

    private BigDecimal currentRemaining;
    private String currentRemainingFormatted;

    private BigDecimal currentUsed;
    private String currentUsedFormatted;

    private String description;
    private String descriptionInfo;

    private String expiresInfo;

    /**
     * Primitive booleans default to false, so an unset fair-use or unlimited flag reads as false
     * rather than unknown.
     */
    private boolean fairUse;

    private String identifier;

    private String refreshInfo;

    /**
     * Unit of the amounts, with unitFormatted holding its display text.
     */
    private FreeUnitType unit;
    private String unitFormatted;
    /**
     * Nothing here ties this flag to the amount fields; they may still hold values when it is
     * true.
     */
    private boolean unlimited;

    public FreeUnitActionDetailPart getAction() {
        return action;
    }

    public String getCategory() {
        return category;
    }

    public BigDecimal getCurrentAvailable() {
        return currentAvailable;
    }

    public String getCurrentAvailableFormatted() {
        return currentAvailableFormatted;
    }

    public BigDecimal getCurrentPercentageUsed() {
        return currentPercentageUsed;
    }

    public BigDecimal getCurrentRemaining() {
        return currentRemaining;
    }

    public String getCurrentRemainingFormatted() {
        return currentRemainingFormatted;
    }

    public BigDecimal getCurrentUsed() {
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

    public String getExpiresInfo() {
        return expiresInfo;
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

    public boolean isFairUse() {
        return fairUse;
    }

    public boolean isUnlimited() {
        return unlimited;
    }

    public void setAction(FreeUnitActionDetailPart action) {
        this.action = action;
    }

    public FreeUnitDetailPart setCategory(String category) {
        this.category = category;
        return this;
    }

    public FreeUnitDetailPart setCurrentAvailable(BigDecimal currentAvailable) {
        this.currentAvailable = currentAvailable;
        return this;
    }

    public FreeUnitDetailPart setCurrentAvailableFormatted(String currentAvailableFormatted) {
        this.currentAvailableFormatted = currentAvailableFormatted;
        return this;
    }

    public FreeUnitDetailPart setCurrentPercentageUsed(BigDecimal currentPercentageUsed) {
        this.currentPercentageUsed = currentPercentageUsed;
        return this;
    }

    public FreeUnitDetailPart setCurrentRemaining(BigDecimal currentRemaining) {
        this.currentRemaining = currentRemaining;
        return this;
    }

    public FreeUnitDetailPart setCurrentRemainingFormatted(String currentRemainingFormatted) {
        this.currentRemainingFormatted = currentRemainingFormatted;
        return this;
    }

    public FreeUnitDetailPart setCurrentUsed(BigDecimal currentUsed) {
        this.currentUsed = currentUsed;
        return this;

    }

    public FreeUnitDetailPart setCurrentUsedFormatted(String currentUsedFormatted) {
        this.currentUsedFormatted = currentUsedFormatted;
        return this;
    }

    public FreeUnitDetailPart setDescription(String description) {
        this.description = description;
        return this;
    }

    public FreeUnitDetailPart setDescriptionInfo(String descriptionInfo) {
        this.descriptionInfo = descriptionInfo;
        return this;
    }

    public FreeUnitDetailPart setExpiresInfo(String expiresInfo) {
        this.expiresInfo = expiresInfo;
        return this;
    }

    public void setFairUse(boolean fairUse) {
        this.fairUse = fairUse;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public FreeUnitDetailPart setRefreshInfo(String refreshInfo) {
        this.refreshInfo = refreshInfo;
        return this;
    }

    public FreeUnitDetailPart setUnit(FreeUnitType unit) {
        this.unit = unit;
        return this;
    }

    public FreeUnitDetailPart setUnitFormatted(String unitFormatted) {
        this.unitFormatted = unitFormatted;
        return this;
    }

    public void setUnlimited(boolean unlimited) {
        this.unlimited = unlimited;
    }

}
