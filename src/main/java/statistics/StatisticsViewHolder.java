package statistics;

import android.view.View;

import androidx.recyclerview.widget.j1_2;

public final class StatisticsViewHolder extends j1_2 {
    /**
     * Only passes the row view to the base holder.
     */
    public StatisticsViewHolder(View view) {
        super(view);
    }
}
