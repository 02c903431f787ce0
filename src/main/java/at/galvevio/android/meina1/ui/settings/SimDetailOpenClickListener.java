/*
 * On click, opens a SimDetailFragment with the SIM card argument fixed at 0, shown through the SIM
 * fragment's content manager.
 */
package at.galvevio.android.meina1.ui.settings;

import android.view.View;

import app.tariff.BundleUtils;

import kotlin.Pair;

public final class SimDetailOpenClickListener implements View.OnClickListener {
    public final SimFragment fragment;

    public SimDetailOpenClickListener(SimFragment simFragment) {
        this.fragment = simFragment;
    }

    @Override
    public final void onClick(View view) {
        int simFragmentCode = SimFragment.SIM_FRAGMENT_CODE;
        SimFragment simFragment = this.fragment;
        SimDetailFragment simDetailFragment = new SimDetailFragment();
        Pair[] pairArr = new Pair[1];
        // 0 lies below the values SimCardClickListener sends, which start at 1 for index 0.
        pairArr[0] = new Pair("SIM_DETAIL_FRAGMENT_SIM_CARD_ARG", 0);
        simDetailFragment.setArguments(BundleUtils.toBundle(pairArr));
        simFragment.getContentManager().show(simDetailFragment);
    }
}
