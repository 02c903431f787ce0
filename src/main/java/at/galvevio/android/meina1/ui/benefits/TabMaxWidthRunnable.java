/*
 * Runnable that caps a placeholder holder's container width at the recycler's width minus
 * getDp(60).
 */
package at.galvevio.android.meina1.ui.benefits;

import androidx.recyclerview.widget.RecyclerView;

import at.galvevio.android.meina1.util.UiExtensionsKt;

public final class TabMaxWidthRunnable implements Runnable {
    public final RecyclerView recyclerView;
    public final PlaceholderViewHolder holder;

    public TabMaxWidthRunnable(RecyclerView recyclerView, PlaceholderViewHolder placeholderViewHolder) {
        this.recyclerView = recyclerView;
        this.holder = placeholderViewHolder;
    }

    @Override
    public final void run() {
        // The width is read at run time, and a width of 0, as before layout, gives a negative cap;
        // a 720 px list with getDp(60) returning 120 gives 600.
        final int maxWidth = this.recyclerView.getWidth() - UiExtensionsKt.getDp(60);
        this.holder.getBinding().container.setMaxWidth(maxWidth);
    }
}
