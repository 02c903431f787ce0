package at.galvevio.android.meina1.providers.common;

import at.galvevio.android.meina1.mwc.service.cypi.InsuranceType;

// Maps InsuranceType ordinals to the case indices used by switches over the enum
public abstract class InsuranceTypeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Entries start at 1, so 0 means unmapped. A constant missing at runtime leaves its slot
        // at 0.
        int[] mapping = new int[InsuranceType.values().length];
        try {
            mapping[InsuranceType.FAMILY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[InsuranceType.SINGLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
