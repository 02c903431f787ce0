/*
 * Holds its own copy of the ordinal table, where IMPROVEMENT maps to 1, MESSAGE to 2 and any other
 * constant to 0. A NoSuchFieldError for an absent constant leaves that slot at 0.
 */
package at.galvevio.android.meina1.ui.privacy.settings.overlay;

public abstract class PrivacySettingsTypeSwitchMapAlt
{
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] values = new int[PrivacySettingsType.values().length];
        try {
            values[PrivacySettingsType.IMPROVEMENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            values[PrivacySettingsType.MESSAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = values;
    }
}
