/*
 * Click listener that moves a TitleListAdapter's single selection to the clicked holder's row,
 * then refreshes both rows.
 */
package at.galvevio.android.meina1.ui.widget;

import android.view.View;

public final class SelectionClickListener implements View.OnClickListener {
    public final TitleListAdapter adapter;
    public final ItemViewHolder holder;

    public SelectionClickListener(TitleListAdapter adapter, ItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        int currentSelected = this.holder.getAdapterPosition();
        // The old index is saved before it is overwritten, so both rows get notifyItemChanged. For
        // example, moving from 2 to 5 refreshes rows 2 and 5. Clicking row 5 again refreshes it
        // twice.
        int oldSelected = this.adapter.selectedIndex;
        this.adapter.selectedIndex = currentSelected;
        this.adapter.notifyItemChanged(oldSelected);
        this.adapter.notifyItemChanged(this.adapter.selectedIndex);
    }
}
