/*
 * Builds an int table once, when the class loads, indexed by PrivacySettingsCategory ordinal. It
 * gives each of the eight listed categories a case number from 1 to 8, in the order listed here.
 */
package at.galvevio.android.meina1.ui.privacy.settings;

import at.galvevio.android.meina1.ui.privacy.settings.category.PrivacySettingsCategory;

/* Ordinal lookup table for switches over PrivacySettingsCategory. */
public abstract class PrivacySettingsCategoryMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The array is sized from the enum at runtime, so any category not listed keeps the
        // default 0, which matches no numbered case.
        int[] is = new int[PrivacySettingsCategory.values().length];
        try {
            // Catching NoSuchFieldError keeps class initialization from failing if this constant
            // is absent at runtime; its slot then stays 0. For example, OFFERS always yields 4,
            // whatever its ordinal is.
            is[PrivacySettingsCategory.REQUIRED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[PrivacySettingsCategory.IMPROVEMENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[PrivacySettingsCategory.PERFORMANCE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[PrivacySettingsCategory.OFFERS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[PrivacySettingsCategory.NETWORK_ANONYMIZED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[PrivacySettingsCategory.NETWORK_PERSONALIZED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[PrivacySettingsCategory.MESSAGES.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[PrivacySettingsCategory.META_SDK.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = is;
    }
}
