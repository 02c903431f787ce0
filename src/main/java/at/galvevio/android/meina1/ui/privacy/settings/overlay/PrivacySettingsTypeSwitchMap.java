/*
 * Table indexed by PrivacySettingsType ordinal, where IMPROVEMENT gives 1, MESSAGE gives 2 and
 * every other constant gives 0. Each entry is wrapped so that an absent constant leaves its slot
 * at 0.
 */
package at.galvevio.android.meina1.ui.privacy.settings.overlay;

public abstract class PrivacySettingsTypeSwitchMap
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
