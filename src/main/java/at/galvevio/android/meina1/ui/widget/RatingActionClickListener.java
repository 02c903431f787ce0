/*
 * Click listener that asks a RatingView to open its feedback screen, passing along the
 * WebviewCallback captured at construction.
 */
package at.galvevio.android.meina1.ui.widget;

import android.view.View;

public final class RatingActionClickListener implements View.OnClickListener {
    public final RatingView ratingView;
    public final WebviewCallback listener;

    public RatingActionClickListener(RatingView ratingView, WebviewCallback listener) {
        this.ratingView = ratingView;
        this.listener = listener;
    }

    @Override
    public final void onClick(View it) {
        // The same callback is forwarded unchanged on every click.
        this.ratingView.openFeedbackScreen(this.listener);
    }
}
