/*
 * Built once in the static initializer. A switch indexes a table by the constant's ordinal and
 * branches on the stored case number, so the cases do not depend on the enum's declaration order.
 */
package app.list;

import at.galvevio.android.meina1.ui.widget.list.ListItemGroupPart;
import at.galvevio.android.meina1.ui.widget.list.ListItemType;

// Ordinal-to-case tables for switches over group parts and item types.
public abstract class ListItemSwitchMapping {
    /**
     * Group parts: SINGLE 1, TOP 2, MIDDLE 3, BOTTOM 4; for example, the slot at TOP.ordinal()
     * holds 2.
     */
    public static final int[] $EnumSwitchMapping$0;
    /**
     * Item types: NONE 1, WARNING 2, TIP 3, SELL 4.
     */
    public static final int[] $EnumSwitchMapping$1;

    static {
        int[] groupParts = new int[ListItemGroupPart.values().length];
        // If a constant is missing at run time, its assignment is skipped and its slot stays 0,
        // which matches no case, so the switch falls to its default branch.
        try {
            groupParts[ListItemGroupPart.SINGLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            groupParts[ListItemGroupPart.TOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            groupParts[ListItemGroupPart.MIDDLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            groupParts[ListItemGroupPart.BOTTOM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = groupParts;
        int[] types = new int[ListItemType.values().length];
        try {
            types[ListItemType.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            types[ListItemType.WARNING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            types[ListItemType.TIP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            types[ListItemType.SELL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = types;
    }
}
