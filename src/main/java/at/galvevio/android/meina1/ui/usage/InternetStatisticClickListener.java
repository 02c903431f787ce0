/*
 * On click, opens the detail for one internet usage statistic by passing the id of the statistic's
 * StatisticModel to the held MyUsageInternetFragment.
 */
package at.galvevio.android.meina1.ui.usage;

import android.view.View;

import at.galvevio.android.meina1.providers.common.model.my.invoice.StatisticModel;
import at.galvevio.android.meina1.providers.fixed.model.my.inetusage.MyInternetStatisticModel;

public final class InternetStatisticClickListener implements View.OnClickListener {
    public final MyInternetStatisticModel statistic;
    public final MyUsageInternetFragment fragment;

    public InternetStatisticClickListener(MyUsageInternetFragment usageFragment, MyInternetStatisticModel myInternetStatisticModel) {
        this.fragment = usageFragment;
        this.statistic = myInternetStatisticModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StatisticModel model = this.statistic.getStatisticModel();
        // When getStatisticModel() returns null, openDetail is still called, with null in place of
        // an id.
        this.fragment.openDetail(model != null ? model.getId() : null);
    }
}
