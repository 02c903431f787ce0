/*
 * Switch table over CardClueType ordinals: SALES maps to 1, WARN to 2, and any other constant
 * stays 0. Each entry has its own try, so a constant missing at run time leaves its slot 0.
 */
package at.galvevio.android.meina1.ui.widget;

import at.galvevio.android.meina1.mwc.service.cards.CardClueType;

public abstract class CardClueTypeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] is = new int[CardClueType.values().length];
        try {
            is[CardClueType.SALES.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[CardClueType.WARN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = is;
    }
}
