/*
 * Table from TariffComparisonType ordinals to small case numbers, OLD to 1 and NEW to 2, for
 * branching on the type.
 */
package at.galvevio.android.meina1.ui.tariff;

import at.galvevio.android.meina1.providers.mobile.model.avail.tariff.TariffComparisonType;

// Maps each TariffComparisonType ordinal to its switch case number.
public abstract class TariffComparisonTypeMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[TariffComparisonType.values().length];
        // If a constant is absent at runtime, NoSuchFieldError is swallowed and its slot stays 0,
        // which matches no case.
        try {
            mapping[TariffComparisonType.OLD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[TariffComparisonType.NEW.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
