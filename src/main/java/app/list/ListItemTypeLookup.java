/*
 * Maps a numeric id to its ListItemType with a linear scan in declaration order.
 */
package app.list;

import at.galvevio.android.meina1.ui.widget.list.ListItemType;

public final class ListItemTypeLookup {
    /**
     * First match wins; no match throws IllegalArgumentException, and a null id throws
     * NullPointerException.
     */
    public static final ListItemType fromId(Integer id) {
        ListItemType[] types = ListItemType.values();
        int index = 0;

        while (index < types.length) {
            ListItemType element = types[index];
            index++;
            if (element.getId() == id.intValue()) {
                return element;
            }
        }

        throw new IllegalArgumentException();
    }
}
