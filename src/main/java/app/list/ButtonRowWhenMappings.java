/*
 * Builds five lookup tables, once during class initialization, that turn the ordinal of a
 * ListMargin, ButtonStyle, ListAlignment, ListItemGroupPart or ListItemType constant into a fixed
 * branch number starting at 1. Each table is sized from its enum's values() and filled by one
 * guarded store per named constant, so any constant not named here reads 0. The static block fills
 * and assigns the tables in field order, and all five are set before any code outside the class
 * can read them.
 */
package app.list;

import at.galvevio.android.meina1.ui.widget.list.ButtonStyle;
import at.galvevio.android.meina1.ui.widget.list.ListAlignment;
import at.galvevio.android.meina1.ui.widget.list.ListItemGroupPart;
import at.galvevio.android.meina1.ui.widget.list.ListItemType;
import at.galvevio.android.meina1.ui.widget.list.ListMargin;

// Maps enum ordinals to the branch numbers used by when-expressions.
public abstract class ButtonRowWhenMappings {
    /**
     * Holds the ListMargin branches: ZERO maps to 1, up through FIFTYTWO at 9. The numbers follow
     * the order of the stores below, not the enum's own order.
     */
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;
    public static final int[] $EnumSwitchMapping$3;
    public static final int[] $EnumSwitchMapping$4;

    static {
        // Sized by values(), so every ordinal of the enum as loaded is a valid index and no store
        // can go out of bounds.
        int[] marginMapping = new int[ListMargin.values().length];
        // Each constant gets its own try. If that constant is absent from the loaded enum, its
        // access throws NoSuchFieldError, and the catch skips only that store. The slot stays 0
        // and the later stores still run.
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
        // ButtonStyle table, with values 1 to 5 from MAIN to OUTLINE_BIG. For example, if OUTLINE
        // has ordinal 1, slot 1 becomes 2.
        int[] buttonStyleMapping = new int[ButtonStyle.values().length];
        try {
            buttonStyleMapping[ButtonStyle.MAIN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            buttonStyleMapping[ButtonStyle.OUTLINE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            buttonStyleMapping[ButtonStyle.TRANSPARENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            buttonStyleMapping[ButtonStyle.MAIN_BIG.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            buttonStyleMapping[ButtonStyle.OUTLINE_BIG.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = buttonStyleMapping;
        // LEFT, CENTER and RIGHT get 1, 2 and 3.
        int[] alignmentMapping = new int[ListAlignment.values().length];
        try {
            alignmentMapping[ListAlignment.LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            alignmentMapping[ListAlignment.CENTER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            alignmentMapping[ListAlignment.RIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$2 = alignmentMapping;
        // Group parts run SINGLE 1, TOP 2, MIDDLE 3, BOTTOM 4.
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
        $EnumSwitchMapping$3 = groupPartMapping;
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
        $EnumSwitchMapping$4 = itemTypeMapping;
    }
}
