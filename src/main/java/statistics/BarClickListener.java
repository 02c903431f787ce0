/*
 * Click handler bound to one statistic. On click it passes the statistic's id to the host's
 * callback, then asks the host to highlight using the statistic's highlighted value.
 */
package statistics;

import android.view.View;

import at.galvevio.android.meina1.providers.common.model.my.invoice.StatisticModel;

public final class BarClickListener implements View.OnClickListener {
    public final BarChartHost host;
    public final StatisticModel statistic;

    public BarClickListener(BarChartHost host, StatisticModel statistic) {
        this.host = host;
        this.statistic = statistic;
    }

    @Override
    public final void onClick(View view) {
        BarChartHost host = this.host;
        BarClickCallback callback = host.callback;
        StatisticModel statistic = this.statistic;
        // The callback is notified before the host's highlight changes.
        callback.onBarClicked(statistic.getId());
        host.highlight(statistic.getHighlighted());
    }
}
