/*
 * Runnable that caps an offer card's root width at the recycler's width minus getDp(60).
 */
package at.galvevio.android.meina1.ui.benefits;

import androidx.recyclerview.widget.RecyclerView;

import at.galvevio.android.meina1.util.UiExtensionsKt;

public final class BenefitsMaxWidthRunnable implements Runnable {

    public final RecyclerView recyclerView;
    public final OfferViewHolder holder;

    public BenefitsMaxWidthRunnable(RecyclerView recyclerView, OfferViewHolder offerViewHolder) {
        this.recyclerView = recyclerView;
        this.holder = offerViewHolder;
    }

    @Override
    public final void run() {
        // For example, a 1080 px wide list with getDp(60) returning 180 gives 900; before layout
        // the width is 0, so the result is negative.
        final int maxWidth = this.recyclerView.getWidth() - UiExtensionsKt.getDp(60);
        this.holder.getBinding().getRoot().setMaxWidth(maxWidth);
    }
}
