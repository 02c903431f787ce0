/*
 * Maps each FreeVolumeEntryCategory value onto the matching FreeUnitCategory, keeping OTHER as a
 * bucket with no entry category.
 */
package at.galvevio.android.meina1.mwc.service.fuc;

public enum FreeUnitCategory {
    VOICE(FreeVolumeEntryCategory.VOICE),
    DATA(FreeVolumeEntryCategory.DATA),
    MSG(FreeVolumeEntryCategory.MSG),
    FLEXIBLE(FreeVolumeEntryCategory.FLEXIBLE),
    OTHER(null);

    private final FreeVolumeEntryCategory category;

    private FreeUnitCategory(FreeVolumeEntryCategory category) {
        this.category = category;
    }

    /**
     * Scans values() and compares by identity; a null argument matches OTHER, whose stored
     * category is null.
     */
    public static FreeUnitCategory from(FreeVolumeEntryCategory category) {
        for (FreeUnitCategory cat: values()) {
            if (cat.category == category) {
                return cat;
            }
        }
        return OTHER;
    }


}
