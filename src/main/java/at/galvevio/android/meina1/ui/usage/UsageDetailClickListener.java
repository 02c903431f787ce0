/*
 * On click, opens a video usage detail for the month and year of the held VideoStatisticEntry. It
 * creates a MyUsageVideoDetailFragment, stores both values as int arguments, adds the fragment
 * through the host fragment's content manager, then fetches the analytics helper.
 */
package at.galvevio.android.meina1.ui.usage;

import android.os.Bundle;
import android.view.View;

import analytics2.AnalyticsHelper;

import at.galvevio.android.meina1.providers.fixed.model.my.videostat.VideoStatisticEntry;

public final class UsageDetailClickListener implements View.OnClickListener {
    public final MyUsageVideoFragment fragment;
    public final VideoStatisticEntry statistic;

    public UsageDetailClickListener(VideoStatisticEntry videoStatisticEntry, MyUsageVideoFragment myUsageVideoFragment) {
        this.statistic = videoStatisticEntry;
        this.fragment = myUsageVideoFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int unused = MyUsageVideoFragment.DEFAULT_INDEX;
        MyUsageVideoDetailFragment detailFragment = new MyUsageVideoDetailFragment();
        Bundle arg = new Bundle();
        // Month and year are stored under these two string keys, so any reader of these arguments
        // must use the same keys.
        arg.putInt("FIXED_USAGE_DETAIL_MONTH_ARG", this.statistic.month);
        arg.putInt("FIXED_USAGE_DETAIL_YEAR_ARG", this.statistic.year);
        // The arguments are attached before the fragment is handed to the content manager, so they
        // are in place from the start.
        detailFragment.setArguments(arg);
        this.fragment.getContentManager().addFragment(detailFragment);
        AnalyticsHelper analytics = this.fragment.getAnalytics();
        String.valueOf(this.statistic.month);
        String.valueOf(this.statistic.year);
        analytics.getClass();
    }
}
