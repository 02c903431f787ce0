/*
 * RecyclerView holder wrapping a RatingView, given to the base class as itemView and kept typed
 * for binding.
 */
package app.list;

import androidx.recyclerview.widget.RecyclerView;

import at.galvevio.android.meina1.ui.widget.RatingView;

public final class RatingViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;
    public final RatingView view;

    public RatingViewHolder(RatingView ratingView) {
        super(ratingView);
        this.view = ratingView;
    }
}
