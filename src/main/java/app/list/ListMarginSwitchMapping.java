/*
 * Built once when the class loads. A switch over ListMargin indexes this table by ordinal and
 * branches on the stored case number.
 */
package app.list;

import at.galvevio.android.meina1.ui.widget.list.ListMargin;

// Ordinal-to-case table for switches over list margins.
public abstract class ListMarginSwitchMapping {
    /**
     * Cases run 1 to 9 in the order assigned below, from ZERO through FIFTYTWO; for example,
     * SIXTEEN maps to 3 and THIRTYSIX to 8.
     */
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] margins = new int[ListMargin.values().length];
        // A constant absent at run time is skipped and its slot stays 0, so the switch takes its
        // default branch for it.
        try {
            margins[ListMargin.ZERO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            margins[ListMargin.TEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            margins[ListMargin.SIXTEEN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            margins[ListMargin.TWENTY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            margins[ListMargin.TWENTYFOUR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            margins[ListMargin.TWENTYEIGHT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            margins[ListMargin.THIRTYTWO.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            margins[ListMargin.THIRTYSIX.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            margins[ListMargin.FIFTYTWO.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = margins;
    }
}
