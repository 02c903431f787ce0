/*
 * Once an animation finishes, deletes one clue item from a MobilPointsFragment's card list and
 * tells the fragment's adapter which rows changed.
 */
package at.galvevio.android.meina1.ui.details;

import androidx.recyclerview.widget.RecyclerView;

import at.galvevio.android.meina1.ui.widget.AnimationEndListener;

import app.list.ListServiceClueItem;

public final class RemoveItemOnAnimationEnd implements AnimationEndListener {
    public final MobilPointsFragment owner;
    public final ListServiceClueItem item;

    public RemoveItemOnAnimationEnd(MobilPointsFragment owner, ListServiceClueItem item) {
        super();
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onAnimationEnd() {
        MobilPointsFragment owner = this.owner;
        // The item must still be in the list: indexOf returns -1 otherwise, and remove(-1) throws.
        int index = owner.items.indexOf(this.item);
        owner.items.remove(index);
        RecyclerView.Adapter adapter = owner.cardAdapter;
        // The list shrinks before the notification, so the adapter's count matches. For example,
        // index 3 reports row 3 removed and row 2 rebound; index 0 has no row above it.
        adapter.notifyItemRemoved(index);
        if (index > 0) {
            adapter.notifyItemChanged(index - 1);
        }
    }
}
