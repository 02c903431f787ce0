/*
 * Builds six lookup tables during class initialization that map the ordinal of a ListTextSize,
 * ListMargin, ListAlignment, TextStyle, ListItemGroupPart or ListItemType constant to a branch
 * number starting at 1. Every table follows the same steps: allocate an array as long as the
 * enum's values(), store each named constant's number inside its own try, then assign the array to
 * its field. Slots for constants not named, or missing from the loaded enum, stay 0. Field numbers
 * follow fill order, so $EnumSwitchMapping$0 is text size and $EnumSwitchMapping$5 is item type.
 */
package app.list;

import at.galvevio.android.meina1.ui.widget.list.ListAlignment;
import at.galvevio.android.meina1.ui.widget.list.ListItemGroupPart;
import at.galvevio.android.meina1.ui.widget.list.ListItemType;
import at.galvevio.android.meina1.ui.widget.list.ListMargin;
import at.galvevio.android.meina1.ui.widget.list.ListTextSize;
import at.galvevio.android.meina1.ui.widget.list.TextStyle;

// Maps enum ordinals to the branch numbers used by when-expressions.
public abstract class TextRowWhenMappings {
    /**
     * ListTextSize: ELEVEN 1, THIRTEEN 2, FIFTEEN 3, SEVENTEEN 4, TWENTYTWO 5, THIRTYTWO 6.
     */
    public static final int[] $EnumSwitchMapping$0;
    /**
     * ListMargin, numbered 1 to 9 from ZERO to FIFTYTWO; $EnumSwitchMapping$2 holds ListAlignment.
     */
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;
    /**
     * TextStyle: SANS_REGULAR 1, SANS_BOLD 2, SERIF_REGULAR 3, SERIF_BOLD 4. $EnumSwitchMapping$4
     * and $EnumSwitchMapping$5 hold group part and item type.
     */
    public static final int[] $EnumSwitchMapping$3;
    public static final int[] $EnumSwitchMapping$4;
    public static final int[] $EnumSwitchMapping$5;

    static {
        // Length equals the number of ListTextSize constants, so indexing with any ordinal stays
        // in range.
        int[] textSizeMapping = new int[ListTextSize.values().length];
        // A NoSuchFieldError from a constant absent at run time is caught here and skips just this
        // store. The slot keeps 0 and the next store still runs.
        try {
            textSizeMapping[ListTextSize.ELEVEN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            textSizeMapping[ListTextSize.THIRTEEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            textSizeMapping[ListTextSize.FIFTEEN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            textSizeMapping[ListTextSize.SEVENTEEN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            textSizeMapping[ListTextSize.TWENTYTWO.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            textSizeMapping[ListTextSize.THIRTYTWO.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        // Assigned only after all six stores have run.
        $EnumSwitchMapping$0 = textSizeMapping;
        int[] marginMapping = new int[ListMargin.values().length];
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
        $EnumSwitchMapping$1 = marginMapping;
        // LEFT, CENTER and RIGHT get 1, 2 and 3; any other alignment constant reads 0.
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
        // Example: if SERIF_REGULAR is declared third, with ordinal 2, then textStyleMapping[2]
        // becomes 3.
        int[] textStyleMapping = new int[TextStyle.values().length];
        try {
            textStyleMapping[TextStyle.SANS_REGULAR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            textStyleMapping[TextStyle.SANS_BOLD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            textStyleMapping[TextStyle.SERIF_REGULAR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            textStyleMapping[TextStyle.SERIF_BOLD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$3 = textStyleMapping;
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
        $EnumSwitchMapping$4 = groupPartMapping;
        // Item types get 1 to 4 in the order NONE, WARNING, TIP, SELL; 0 in any slot marks a
        // constant not named here.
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
        // Last table assigned; once the static block ends, all six fields are set.
        $EnumSwitchMapping$5 = itemTypeMapping;
    }
}
