/*
 * Runs when a row's removal animation ends. It deletes the item from the list it was given and
 * tells the fragment's adapter which position disappeared. The row just above, if there is one, is
 * then marked as changed; for example, an item at index 3 removes position 3 and refreshes
 * position 2.
 */
package at.galvevio.android.meina1.ui.product;

import java.util.ArrayList;

import at.galvevio.android.meina1.ui.widget.AnimationEndListener;

import app.list.ListServiceClueItem;

public final class ProductItemRemovalAnimationListener implements AnimationEndListener {
    public final ArrayList items;
    public final ListServiceClueItem item;
    public final ProductFragment fragment;

    public ProductItemRemovalAnimationListener(ArrayList arrayList, ListServiceClueItem listServiceClueItem, ProductFragment productFragment) {
        this.items = arrayList;
        this.item = listServiceClueItem;
        this.fragment = productFragment;
    }

    @Override // at.galvevio.android.meina1.ui.widget.AnimationEndListener
    public final void onAnimationEnd() {
        ListServiceClueItem item = this.item;
        ArrayList items = this.items;
        // The item must still be in the list at this point, because indexOf returns -1 for a
        // missing item and remove(-1) throws.
        int indexOf = items.indexOf(item);
        items.remove(indexOf);
        ProductFragment fragment = this.fragment;
        fragment.adapter.notifyItemRemoved(indexOf);
        // For the first row (index 0) there is no row above, so only the removal is notified.
        if (indexOf > 0) {
            fragment.adapter.notifyItemChanged(indexOf - 1);
        }
    }
}
