/*
 * Holds lookup tables that map an enum constant's ordinal to a small fixed case number; both
 * tables are filled once, when the class is initialised. A switch reads table[value.ordinal()].
 * For the ads provider enum, the four constants named below get 1 to 4 in the order they are
 * assigned. For the experience type, STORY gets 1 and SHORTS gets 2. Any ordinal that is not
 * assigned keeps the default 0.
 */
package app.stories.dao;

import com.calbedex.android_sdk.shared.AdsConfigProvider;
import com.calbedex.android_sdk.shared.WidgetExperienceType;

/**
 * Ordinal lookup tables used when switching over these enums.
 */
public abstract class EnumMappings {
    /**
     * The table is sized from values().length, so every ordinal of the enum loaded at run time has
     * a slot. A constant this class does not map reads 0.
     */
    public static final int[] $SwitchMap$com$calbedex$android_sdk$shared$AdsConfigProvider =
            new int[AdsConfigProvider.values().length];
    public static final int[] $SwitchMap$com$calbedex$android_sdk$shared$WidgetExperienceType;

    static {
        try {
            // Each assignment is wrapped on its own. If a named constant is missing from the enum
            // loaded at run time, the NoSuchFieldError is ignored and only that entry stays 0,
            // while the other entries still get their numbers.
            $SwitchMap$com$calbedex$android_sdk$shared$AdsConfigProvider[AdsConfigProvider.CYTEZO.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$calbedex$android_sdk$shared$AdsConfigProvider[AdsConfigProvider.ADMANAGER.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$calbedex$android_sdk$shared$AdsConfigProvider[AdsConfigProvider.ADSENSE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$calbedex$android_sdk$shared$AdsConfigProvider[AdsConfigProvider.CUSTOM.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        // The array must be created before the assignments below index into it, because they write
        // into this array.
        $SwitchMap$com$calbedex$android_sdk$shared$WidgetExperienceType = new int[WidgetExperienceType.values().length];
        try {
            $SwitchMap$com$calbedex$android_sdk$shared$WidgetExperienceType[WidgetExperienceType.STORY.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$calbedex$android_sdk$shared$WidgetExperienceType[WidgetExperienceType.SHORTS.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
