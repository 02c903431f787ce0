package at.galvevio.android.meina1.ui.widget;

import android.view.View;

public final class RatingViewClickListener implements View.OnClickListener {
    public final RatingView ratingView;

    public RatingViewClickListener(RatingView ratingView) {
        this.ratingView = ratingView;
    }

    @Override
    public final void onClick(View it) {
        // Delegates to the store-click handler of the captured rating view.
        this.ratingView.openStore();
    }
}
