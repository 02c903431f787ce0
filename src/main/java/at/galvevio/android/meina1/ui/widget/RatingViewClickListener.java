package at.galvevio.android.meina1.ui.widget;

import android.view.View;

public final class RatingViewClickListener implements View.OnClickListener {
    public final RatingView ratingView;

    public RatingViewClickListener(RatingView ratingView) {
        this.ratingView = ratingView;
    }

    @Override
    public final void onClick(View it) {
        // Delegates to the static store-click handler of the captured rating view.
        RatingView.onStoreClick(this.ratingView);
    }
}
