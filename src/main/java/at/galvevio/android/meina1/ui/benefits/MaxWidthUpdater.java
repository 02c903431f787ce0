/*
 * Runnable that caps the empty-screen text width at the RecyclerView's width, read when it runs,
 * minus a fixed margin.
 */
package at.galvevio.android.meina1.ui.benefits;

import androidx.recyclerview.widget.RecyclerView;

import at.galvevio.android.meina1.util.UiExtensionsKt;

public final class MaxWidthUpdater implements Runnable {

    public final RecyclerView recyclerView;
    public final EmptyScreenViewHolder holder;

    public MaxWidthUpdater(RecyclerView recyclerView, EmptyScreenViewHolder holder) {
        this.recyclerView = recyclerView;
        this.holder = holder;
    }

    @Override
    public final void run() {
        int marginStartEnd = UiExtensionsKt.getDp(60);
        // If getDp(60) gives 180 pixels, a 1080-pixel list gives 900. A list not yet measured has
        // width 0 and gives a negative cap.
        int maxTextWidth = recyclerView.getWidth() - marginStartEnd;
        holder.getBinding().textView.setMaxWidth(maxTextWidth);
    }
}
