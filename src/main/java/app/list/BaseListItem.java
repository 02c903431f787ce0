/*
 * Base for list rows: subclasses supply a stable id and a view type, and every item carries a
 * mutable selection flag.
 */
package app.list;

import at.galvevio.android.meina1.ui.widget.list.ListItemType;

public abstract class BaseListItem {
    /**
     * Always NONE; the field is final, so subclasses cannot change it, though they could override
     * getType.
     */
    public final ListItemType type = ListItemType.NONE;
    public boolean selected;

    public abstract int getStableId();

    public abstract int getViewType();

    public ListItemType getType() {
        return this.type;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
