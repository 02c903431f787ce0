package app.list;

import androidx.recyclerview.widget.RecyclerView;

import at.galvevio.android.meina1.ui.widget.list.ListItemView;
import at.galvevio.android.meina1.util.UiExtensionsKt;

public final class ListItemViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;
    public final ListItemView view;

    // True when this item has an icon and the next item is a plain list item without icon that is not shown as a link.
    public static final boolean isSwipeable(ListItem listItem, BaseListItem listItem2) {
        // The first item needs an icon object or a non-empty URL. For the second item, any
        // non-null URL, even an empty one, already returns false.
        if (listItem.getLeftIcon() != null || UiExtensionsKt.isNotNullOrEmpty(listItem.getLeftIconUrl())) {
            ListItem listItem3;
            if (listItem2 instanceof ListItem) {
                listItem3 = (ListItem) listItem2;
            } else {
                listItem3 = null;
            }
            if ((listItem3 != null ? listItem3.getLeftIcon() : null) != null) {
                return false;
            }
            ListItem listItem4;
            if (listItem2 instanceof ListItem) {
                listItem4 = (ListItem) listItem2;
            } else {
                listItem4 = null;
            }
            if ((listItem4 != null ? listItem4.getLeftIconUrl() : null) != null) {
                return false;
            }
            // Also returns false when the second item is null or not a ListItem, so a following
            // ListHeaderItem never allows a swipe.
            ListItem listItem5 = listItem2 instanceof ListItem ? (ListItem) listItem2 : null;
            return listItem5 != null && !listItem5.getShowAsLink();
        }
        return false;
    }

    public ListItemViewHolder(ListItemView listItemView) {
        super(listItemView);
        this.view = listItemView;
    }
}
