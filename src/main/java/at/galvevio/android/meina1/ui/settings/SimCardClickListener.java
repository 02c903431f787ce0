/*
 * On click, opens a SimDetailFragment for the SIM position captured at construction, shown through
 * the SIM fragment's content manager.
 */
package at.galvevio.android.meina1.ui.settings;

import android.view.View;

import app.tariff.BundleUtils;

import kotlin.Pair;

public final class SimCardClickListener implements View.OnClickListener {
    public final SimFragment fragment;
    public final int simIndex;

    public SimCardClickListener(int simIndex, SimFragment simFragment) {
        this.simIndex = simIndex;
        this.fragment = simFragment;
    }

    @Override
    public final void onClick(View view) {
        int simFragmentCode = SimFragment.SIM_FRAGMENT_CODE;
        SimFragment simFragment = this.fragment;
        SimDetailFragment simDetailFragment = new SimDetailFragment();
        Pair[] pairArr = new Pair[1];
        // The argument is the index plus one, so index 0 is sent as 1. SimDetailOpenClickListener
        // sends 0 under the same key.
        pairArr[0] = new Pair("SIM_DETAIL_FRAGMENT_SIM_CARD_ARG", Integer.valueOf(this.simIndex + 1));
        simDetailFragment.setArguments(BundleUtils.toBundle(pairArr));
        simFragment.getContentManager().show(simDetailFragment);
    }
}
