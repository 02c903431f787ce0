package at.galvevio.android.meina1.ui.core;

import android.view.View;

/**
 * Expandable view holder that makes its item view visible when bound
 */
public final class VisibleExpandableViewHolder extends ExpandableViewHolder {
    @Override
    public final void bind(Object item) {
        super.bind(item);
        View view = this.itemView;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public VisibleExpandableViewHolder(ExpandableItemAdapter expandableItemAdapter, View view) {
        super(expandableItemAdapter, view);
    }
}
