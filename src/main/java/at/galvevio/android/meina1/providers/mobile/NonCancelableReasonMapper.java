/*
 * Builds a lookup table that turns each NonCancelableReason ordinal into a case number from 1
 * through 5, so code can branch on small fixed integers.
 */
package at.galvevio.android.meina1.providers.mobile;

import at.galvevio.android.meina1.mwc.service.opt.NonCancelableReason;

public abstract class NonCancelableReasonMapper {
    public static final int[] $EnumSwitchMapping$0;

    // Maps each NonCancelableReason ordinal to its switch case index.
    static {
        // The array is sized to the enum as it exists at runtime, so any constant not assigned
        // below keeps the default 0, which matches none of the case numbers.
        int[] mapping = new int[NonCancelableReason.values().length];
        // Each constant is looked up in its own try block, so a constant missing at runtime raises
        // NoSuchFieldError that is swallowed and the remaining constants still get mapped.
        try {
            mapping[NonCancelableReason.CANCELLING_DISABLED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[NonCancelableReason.HAS_COMMITMENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[NonCancelableReason.IS_ALREADY_CANCELLED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[NonCancelableReason.IS_PENDING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[NonCancelableReason.UNKNOWN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
