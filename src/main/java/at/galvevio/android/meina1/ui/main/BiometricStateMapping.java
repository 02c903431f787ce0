/*
 * Builds a table once, when the class loads, that turns a BiometricState ordinal into the number a
 * switch uses. UNAVAILABLE maps to 1, NONE_ENROLLED to 2 and AVAILABLE to 3.
 */
package at.galvevio.android.meina1.ui.main;

import at.galvevio.android.meina1.util.BiometricLoginUtil;

/**
 * Maps each biometric state to its switch case index.
 */
public abstract class BiometricStateMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The array is sized to the constants present at runtime. Any slot left unset stays 0,
        // which matches no case.
        int[] mapping = new int[BiometricLoginUtil.BiometricState.values().length];
        try {
            // Each assignment has its own guard, so a constant missing at runtime only leaves its
            // own slot at 0.
            mapping[BiometricLoginUtil.BiometricState.UNAVAILABLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[BiometricLoginUtil.BiometricState.NONE_ENROLLED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[BiometricLoginUtil.BiometricState.AVAILABLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
