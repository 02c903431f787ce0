/*
 * Fills, during class initialization, the same three tables with the same numbers as
 * ListItemWhenMappings: ListMargin, ListItemGroupPart and ListItemType ordinals map to branch
 * numbers from 1. Each array is as long as its enum's values(), so every ordinal is in range, and
 * constants not named keep 0.
 */
package app.list;

import at.galvevio.android.meina1.ui.widget.list.ListItemGroupPart;
import at.galvevio.android.meina1.ui.widget.list.ListItemType;
import at.galvevio.android.meina1.ui.widget.list.ListMargin;

// Maps enum ordinals to the branch numbers used by when-expressions.
public abstract class ListRowWhenMappings {
    /**
     * Index with ListMargin.ordinal(). A result of 0 means the constant was not named here, since
     * branch numbers start at 1.
     */
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;

    static {
        int[] marginMapping = new int[ListMargin.values().length];
        // Each store is wrapped alone, so a NoSuchFieldError for a constant absent at run time
        // drops only that entry and initialization continues.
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
        // SINGLE, TOP, MIDDLE and BOTTOM become 1 to 4.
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
        // Example: the slot at SELL's ordinal holds 4 wherever SELL sits in the enum.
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
        // Last assignment; the static block ends with all three fields set.
        $EnumSwitchMapping$2 = itemTypeMapping;
    }
}
