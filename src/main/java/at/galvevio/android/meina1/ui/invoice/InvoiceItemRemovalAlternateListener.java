/*
 * When an item's removal animation ends, deletes that item from the fragment's items list and
 * tells the list adapter about the removal and about the row just above it.
 */
package at.galvevio.android.meina1.ui.invoice;

import app.list.ListServiceClueItem;

import at.galvevio.android.meina1.ui.widget.AnimationEndListener;

public final class InvoiceItemRemovalAlternateListener implements AnimationEndListener {

    public final MyInvoicesAbstractFragment fragment;
    public final ListServiceClueItem item;

    public InvoiceItemRemovalAlternateListener(MyInvoicesAbstractFragment myInvoicesAbstractFragment, ListServiceClueItem listServiceClueItem) {
        fragment = myInvoicesAbstractFragment;
        item = listServiceClueItem;
    }

    @Override
    public final void onAnimationEnd() {
        // The item must still be in items: indexOf gives -1 otherwise, and remove(-1) throws.
        int indexOf = fragment.items.indexOf(item);
        fragment.items.remove(indexOf);
        fragment.listAdapter.notifyItemRemoved(indexOf);
        // The row above is rebound too, for example removing index 3 also refreshes row 2; index 0
        // has no row above.
        if (indexOf > 0) {
            fragment.listAdapter.notifyItemChanged(indexOf - 1);
        }
    }

}
