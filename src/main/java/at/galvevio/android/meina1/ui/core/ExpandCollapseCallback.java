/*
 * On an expand state change, reports the list position of the stored item to the recycler view's
 * expand-collapse listener. Only expansion is reported. Collapses, a missing recycler view or
 * listener, and an item that is no longer in the adapter's items are all ignored.
 */
package at.galvevio.android.meina1.ui.core;

import at.galvevio.android.meina1.ui.core.views.IndexCallback;
import at.galvevio.android.meina1.ui.core.views.MeinA1ExpandableRecyclerView;

import expandable.ExpandStateListener;

public final class ExpandCollapseCallback implements ExpandStateListener {
    public final ExpandableViewHolder holder;
    public final Object item;

    public ExpandCollapseCallback(ExpandableViewHolder expandableViewHolder, Object object) {
        this.holder = expandableViewHolder;
        this.item = object;
    }

    @Override
    public final void onExpandStateChanged(boolean expanded) {
        ExpandableItemAdapter adapter = holder.adapter;
        MeinA1ExpandableRecyclerView recyclerView = adapter.recyclerView;
        if (recyclerView != null) {
            IndexCallback onExpandCollapseListener = recyclerView.getOnExpandCollapseListener();
            if (onExpandCollapseListener != null) {
                // indexOf compares with equals and returns the first match. It returns -1 for an
                // item that was removed, and the check below drops that case.
                int indexOf = adapter.items.indexOf(item);
                if (indexOf >= 0 && expanded) {
                    onExpandCollapseListener.onPositionSelected(indexOf);
                }
            }
        }
    }
}
