/*
 * Maps a numeric id to its ListItemGroupPart by scanning the constants in declaration order.
 */
package app.list;

import at.galvevio.android.meina1.ui.widget.list.ListItemGroupPart;

public final class ListItemGroupPartLookup {
    /**
     * Returns the first match; an unknown id throws IllegalArgumentException, and a null id throws
     * NullPointerException when unboxed.
     */
    public static final ListItemGroupPart fromId(Integer id) {
        ListItemGroupPart[] parts = ListItemGroupPart.values();
        int index = 0;

        while (index < parts.length) {
            ListItemGroupPart element = parts[index];
            index++;
            if (element.getId() == id.intValue()) {
                return element;
            }
        }

        throw new IllegalArgumentException();
    }
}
