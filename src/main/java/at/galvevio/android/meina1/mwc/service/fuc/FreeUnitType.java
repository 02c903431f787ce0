/*
 * Wraps each UsageUnit in a FreeUnitType and caches its display name, so callers can go from a
 * usage unit to a free-unit type and its label.
 */
package at.galvevio.android.meina1.mwc.service.fuc;

public enum FreeUnitType {
    MINUTES(UsageUnit.MINUTES),
    SMS(UsageUnit.SMS),
    MMS(UsageUnit.MMS),
    PIECES(UsageUnit.PIECES),
    BYTES(UsageUnit.BYTES),
    KB(UsageUnit.KB),
    MB(UsageUnit.MB),
    GB(UsageUnit.GB),
    TB(UsageUnit.TB),
    PB(UsageUnit.PB),
    EB(UsageUnit.EB);

    private final UsageUnit mappedType;
    private final String nameToDisplay;

    private FreeUnitType(UsageUnit mappedType) {
        this.mappedType = mappedType;
        // The display name is read once, when the enum class is initialized, and is never
        // refreshed afterwards.
        this.nameToDisplay = mappedType.getNameToDisplay();
    }

    /**
     * Returns null rather than a fallback when no constant wraps the given unit, including for a
     * null argument.
     */
    public static FreeUnitType from(UsageUnit type) {
        for (FreeUnitType freeUnitType: values()) {
            if (freeUnitType.mappedType == type) {
                return freeUnitType;
            }
        }
        return null;
    }

    public String getNameToDisplay() {
        return nameToDisplay;
    }
}
