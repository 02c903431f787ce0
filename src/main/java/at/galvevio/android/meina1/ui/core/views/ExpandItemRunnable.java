/*
 * Runnable that, when run, looks up the view holder at a stored adapter position in the expandable
 * recycler view. It expands that row with its toggle only when the row has children and is still
 * collapsed.
 */
package at.galvevio.android.meina1.ui.core.views;

import androidx.recyclerview.widget.RecyclerView;

import at.galvevio.android.meina1.ui.core.ExpandableViewHolder;

import expandable.ExpandToggleView;

public final class ExpandItemRunnable implements Runnable {
    public final MeinA1ExpandableRecyclerView view;
    public final int $flatPosition;

    public ExpandItemRunnable(MeinA1ExpandableRecyclerView meinA1ExpandableRecyclerView, int flatPosition) {
        this.view = meinA1ExpandableRecyclerView;
        this.$flatPosition = flatPosition;
    }

    @Override
    public final void run() {
        // This is null when no holder is bound at that position, for example when the row is not
        // laid out. The instanceof check then fails and the run does nothing.
        RecyclerView.ViewHolder viewHolder = this.view.findViewHolderForAdapterPosition(this.$flatPosition);
        if (viewHolder instanceof ExpandableViewHolder) {
            ExpandableViewHolder holder = (ExpandableViewHolder) viewHolder;
            int childCount = holder.childCount;
            // Rows without children are left alone, since there is nothing to show.
            if (childCount != 0) {
                ExpandToggleView toggleView = holder.toggleView;
                if (toggleView != null) {
                    boolean expanded = toggleView.expanded;
                    // Only a collapsed toggle is acted on, so a row that is already expanded stays
                    // as it is.
                    if (!expanded) {
                        if (expanded) {
                            toggleView.collapse(true);
                            return;
                        }
                        toggleView.expand(true);
                    }
                }
            }
        }
    }
}
