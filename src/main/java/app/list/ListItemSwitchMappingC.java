/*
 * Initialised once at class load. A switch reads the entry at the constant's ordinal and jumps to
 * the case number stored there, whatever order the enum declares.
 */
package app.list;

import at.galvevio.android.meina1.ui.widget.list.ListItemGroupPart;
import at.galvevio.android.meina1.ui.widget.list.ListItemType;

// Ordinal-to-case tables for switches over group parts and item types.
public abstract class ListItemSwitchMappingC {
    /**
     * Cases by group part: SINGLE 1, TOP 2, MIDDLE 3, BOTTOM 4; for example, BOTTOM.ordinal()
     * indexes a slot holding 4.
     */
    public static final int[] $EnumSwitchMapping$0;
    /**
     * Cases by item type: NONE 1, WARNING 2, TIP 3, SELL 4.
     */
    public static final int[] $EnumSwitchMapping$1;

    static {
        int[] groupParts = new int[ListItemGroupPart.values().length];
        // When a constant no longer exists at run time, its entry is skipped and stays 0; that
        // value hits no case, so the default branch runs.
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
