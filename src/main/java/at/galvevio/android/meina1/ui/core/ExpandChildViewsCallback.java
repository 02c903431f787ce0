/*
 * Builds a row's child views the first time the row's expand toggle fires while its container is
 * empty, and then lets the adapter bind them. The callback shares the container and holder with
 * the adapter that created it. The holder's childCount decides how many child views are inflated.
 */
package at.galvevio.android.meina1.ui.core;

import at.galvevio.android.meina1.R;
import android.view.ViewGroup;

import expandable.ExpandStateListener;

public final class ExpandChildViewsCallback implements ExpandStateListener {
    public final ExpandableItemAdapter adapter;
    public final ViewGroup container;
    public final ExpandableViewHolder holder;

    public ExpandChildViewsCallback(ExpandableItemAdapter expandableItemAdapter, ViewGroup viewGroup, ExpandableViewHolder expandableViewHolder) {
        this.adapter = expandableItemAdapter;
        this.container = viewGroup;
        this.holder = expandableViewHolder;
    }

    @Override
    public final void onExpandStateChanged(boolean expanded) {
        ExpandableItemAdapter adapter = this.adapter;
        ViewGroup container = this.container;
        // child views are only created once
        if (container.getChildCount() == 0) {
            ExpandableViewHolder holder = this.holder;
            // The position is read before any views are added and is then passed to
            // bindChildViews.
            int adapterPosition = holder.getAdapterPosition();
            // On a collapse with an empty container, no views are added, but bindChildViews still
            // runs.
            if (expanded) {
                int childCount = holder.childCount;
                int i = 0;
                // A zero or negative childCount gets one placeholder from the empty layout. With
                // childCount 3, three views from createFooterView are added instead.
                if (childCount <= 0) {
                    container.addView(adapter.inflater.inflate(R.layout.expandable_child_empty, container, false));
                } else {
                    for (; i < childCount; i++) {
                        container.addView(adapter.createFooterView(container));
                    }
                }
            }
            // When the container already has children, later state changes skip both creation and
            // this binding.
            adapter.bindChildViews(holder, adapterPosition);
        }
    }
}
