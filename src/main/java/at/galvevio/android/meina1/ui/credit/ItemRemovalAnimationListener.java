/*
 * Runs once a row's removal animation ends. It deletes the given item from the list it was handed
 * and tells the credit fragment's list adapter that the row at that index was removed.
 */
package at.galvevio.android.meina1.ui.credit;

import at.galvevio.android.meina1.ui.widget.AnimationEndListener;

import app.list.ListServiceClueItem;

import java.util.List;

public final class ItemRemovalAnimationListener implements AnimationEndListener {
    public final ListServiceClueItem $itemToRemove;
    public final List $items;
    public final CreditFragment host;

    public ItemRemovalAnimationListener(List arrayList, ListServiceClueItem listServiceClueItem, CreditFragment fragment) {
        this.$items = arrayList;
        this.$itemToRemove = listServiceClueItem;
        this.host = fragment;
    }

    @Override
    public final void onAnimationEnd() {
        List arrayList = this.$items;
        // The item must still be in the list at this point. Otherwise indexOf gives -1 and
        // remove(-1) throws IndexOutOfBoundsException.
        int indexOf = arrayList.indexOf(this.$itemToRemove);
        // Removing by index rather than by object keeps the removed position known for the adapter
        // notifications that follow.
        arrayList.remove(indexOf);
        CreditFragment fragment = this.host;
        fragment.getListAdapter().notifyItemRemoved(indexOf);
        // The previous row may need to redraw its divider/state
        if (indexOf > 0) {
            // Example: removing index 3 also refreshes index 2, while removing index 0 refreshes
            // nothing because there is no row above it.
            fragment.getListAdapter().notifyItemChanged(indexOf - 1);
        }
    }
}
