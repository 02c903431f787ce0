/*
 * RecyclerView view holder that only wraps the given item view and adds no fields.
 */
package statistics;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class StatisticsViewHolder extends RecyclerView.ViewHolder {
    public StatisticsViewHolder(View view) {
        super(view);
    }
}
