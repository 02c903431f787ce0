/*
 * Builds three lookup tables during class initialization that turn a ListMargin, ListItemGroupPart
 * or ListItemType ordinal into a branch number starting at 1. Each table is sized from its enum's
 * values() and filled one constant at a time inside its own try. A constant missing from the
 * loaded enum is skipped, and its slot, like any unnamed one, stays 0.
 */
package app.list;

import at.galvevio.android.meina1.ui.widget.list.ListItemGroupPart;
import at.galvevio.android.meina1.ui.widget.list.ListItemType;
import at.galvevio.android.meina1.ui.widget.list.ListMargin;

// Maps enum ordinals to the branch numbers used by when-expressions.
public abstract class ListItemWhenMappings {
    /**
     * ListMargin table: ZERO is 1, TEN 2, and so on up to FIFTYTWO at 9.
     */
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;

    static {
        int[] marginMapping = new int[ListMargin.values().length];
        // NoSuchFieldError from a missing constant is caught per store, so one absent constant
        // never stops the rest of the table or class initialization.
        try {
            marginMapping[ListMargin.ZERO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            marginMapping[ListMargin.TEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            marginMapping[ListMargin.SIXTEEN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            marginMapping[ListMargin.TWENTY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            marginMapping[ListMargin.TWENTYFOUR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            marginMapping[ListMargin.TWENTYEIGHT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            marginMapping[ListMargin.THIRTYTWO.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            marginMapping[ListMargin.THIRTYSIX.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            marginMapping[ListMargin.FIFTYTWO.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = marginMapping;
        // Group parts: SINGLE 1 through BOTTOM 4.
        int[] groupPartMapping = new int[ListItemGroupPart.values().length];
        try {
            groupPartMapping[ListItemGroupPart.SINGLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            groupPartMapping[ListItemGroupPart.TOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            groupPartMapping[ListItemGroupPart.MIDDLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            groupPartMapping[ListItemGroupPart.BOTTOM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = groupPartMapping;
        // ListItemType: NONE 1, WARNING 2, TIP 3, SELL 4. For example, if TIP has ordinal 2, slot
        // 2 holds 3.
        int[] itemTypeMapping = new int[ListItemType.values().length];
        try {
            itemTypeMapping[ListItemType.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            itemTypeMapping[ListItemType.WARNING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            itemTypeMapping[ListItemType.TIP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            itemTypeMapping[ListItemType.SELL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$2 = itemTypeMapping;
    }
}
