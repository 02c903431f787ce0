/*
 * Builds a static table from a KirkStep ordinal to case numbers 1 to 6 for the six listed steps,
 * and 0 for any other step. A switch can then branch on mapping[step.ordinal()].
 */
package at.galvevio.android.meina1.ui.kirk.onboarding;

// Maps KirkStep ordinals to switch case indices.
public abstract class KirkStepMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[KirkStep.values().length];
        // Each try swallows NoSuchFieldError, so a step missing at run time keeps slot 0 and the
        // other steps are still filled.
        try {
            mapping[KirkStep.PASSWORD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[KirkStep.LOGIN_ALIAS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[KirkStep.EMAIL_CONFIRMATION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[KirkStep.KKW_HARMONIZATION.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[KirkStep.AUTOLOGIN_CALLNUMBER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[KirkStep.FIXED_AUTOLOGIN_SETTINGS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
