/*
 * RecyclerView holder for a ListItemView row, plus a static check that decides from a row and the
 * row after it whether the row is swipeable.
 */
package app.list;

import androidx.recyclerview.widget.RecyclerView;

import at.galvevio.android.meina1.ui.widget.list.ListItemView;
import at.galvevio.android.meina1.util.UiExtensionsKt;

public final class ListItemViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;
    public final ListItemView view;

    // True when this item has an icon and the next item is a plain list item without icon that is not shown as a link.
    public static final boolean isSwipeable(ListItem item, BaseListItem nextItem) {
        // The item has an icon if it has a drawable or its URL passes isNotNullOrEmpty; a null
        // item throws here.
        if (item.getLeftIcon() != null || UiExtensionsKt.isNotNullOrEmpty(item.getLeftIconUrl())) {
            ListItem nextForIcon;
            if (nextItem instanceof ListItem) {
                nextForIcon = (ListItem) nextItem;
            } else {
                nextForIcon = null;
            }
            // Any non-null icon or icon URL on the next item rules the row out; a null or
            // non-ListItem next item skips both checks.
            if ((nextForIcon != null ? nextForIcon.getLeftIcon() : null) != null) {
                return false;
            }
            ListItem nextForIconUrl;
            if (nextItem instanceof ListItem) {
                nextForIconUrl = (ListItem) nextItem;
            } else {
                nextForIconUrl = null;
            }
            if ((nextForIconUrl != null ? nextForIconUrl.getLeftIconUrl() : null) != null) {
                return false;
            }
            ListItem nextListItem = nextItem instanceof ListItem ? (ListItem) nextItem : null;
            // Example: the current row has an icon URL and the next is a ListItem with no icon, no
            // URL and showAsLink false, giving true; a header as the next row gives false.
            return nextListItem != null && !nextListItem.getShowAsLink();
        }
        return false;
    }

    public ListItemViewHolder(ListItemView listItemView) {
        super(listItemView);
        this.view = listItemView;
    }
}
