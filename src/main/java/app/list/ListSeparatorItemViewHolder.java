/*
 * RecyclerView holder for a separator row; the ListSeparatorItemView is passed to the base class
 * as itemView and kept in a typed field.
 */
package app.list;

import androidx.recyclerview.widget.RecyclerView;

import at.galvevio.android.meina1.ui.widget.list.ListSeparatorItemView;

public final class ListSeparatorItemViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;
    public final ListSeparatorItemView view;

    public ListSeparatorItemViewHolder(ListSeparatorItemView listSeparatorItemView) {
        super(listSeparatorItemView);
        this.view = listSeparatorItemView;
    }
}
