/*
 * RecyclerView holder for a header row; it hands the ListHeaderItemView to the base class as
 * itemView and keeps a typed reference.
 */
package app.list;

import androidx.recyclerview.widget.RecyclerView;

import at.galvevio.android.meina1.ui.widget.list.ListHeaderItemView;

public final class ListHeaderItemViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;
    public final ListHeaderItemView view;

    public ListHeaderItemViewHolder(ListHeaderItemView headerItemView) {
        super(headerItemView);
        this.view = headerItemView;
    }
}
