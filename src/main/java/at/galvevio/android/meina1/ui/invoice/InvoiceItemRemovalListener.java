/*
 * Removes an item from the fragment's items list once its removal animation ends, then notifies
 * the adapter of the removed position and of the preceding row.
 */
package at.galvevio.android.meina1.ui.invoice;

import app.list.ListServiceClueItem;

import at.galvevio.android.meina1.ui.widget.AnimationEndListener;

public final class InvoiceItemRemovalListener implements AnimationEndListener {

    public final MyInvoicesAbstractFragment fragment;
    public final ListServiceClueItem item;

    public InvoiceItemRemovalListener(MyInvoicesAbstractFragment myInvoicesAbstractFragment, ListServiceClueItem listServiceClueItem) {
        fragment = myInvoicesAbstractFragment;
        item = listServiceClueItem;
    }

    @Override
    public final void onAnimationEnd() {
        // indexOf finds the first equal entry; if the item is already gone it returns -1 and
        // remove then throws.
        int indexOf = fragment.items.indexOf(item);
        fragment.items.remove(indexOf);
        fragment.listAdapter.notifyItemRemoved(indexOf);
        // Removing index 5 also rebinds row 4; at index 0 there is no preceding row.
        if (indexOf > 0) {
            fragment.listAdapter.notifyItemChanged(indexOf - 1);
        }
    }

}
