/*
 * Holds a StatisticView that is itself the row's item view, kept in a typed field so callers need
 * no cast from itemView.
 */
package app.list;

import androidx.recyclerview.widget.RecyclerView;

import at.galvevio.android.meina1.ui.widget.statistic.StatisticView;

public final class StatisticViewHolder extends RecyclerView.ViewHolder {

    public final StatisticView statisticView;

    public StatisticViewHolder(StatisticView statisticView) {
        super(statisticView);
        this.statisticView = statisticView;
    }
}
