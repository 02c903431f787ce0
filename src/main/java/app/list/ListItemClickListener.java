/*
 * Click handler for a contact number row that reports the click to the item's callbacks.
 */
package app.list;

import android.view.View;

public final class ListItemClickListener implements View.OnClickListener {
    public final ListEditTextItem item;
    public final ContactNumberViewHolder holder;

    public ListItemClickListener(ListEditTextItem listEditTextItem, ContactNumberViewHolder contactNumberViewHolder) {
        this.item = listEditTextItem;
        this.holder = contactNumberViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // The position is read at click time, so it reflects moves since binding; RecyclerView
        // gives NO_POSITION for an unbound holder.
        this.item.getCallbacks().onItemClicked(this.holder.getBindingAdapterPosition());
    }
}
