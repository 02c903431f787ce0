/*
 * Opens an AvailableOptionsXploreTvFragment from the active XploreTv options screen. The new
 * fragment receives the current fragment's fallback subscription id under the "TSID_ARG" key and
 * is shown through the fragment's content manager.
 */
package at.galvevio.android.meina1.ui.options;

import android.view.View;

import app.tariff.BundleUtils;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class OptionDetailClickListener implements View.OnClickListener {
    public final ActiveOptionsXploreTvFragment fragment;

    public OptionDetailClickListener(ActiveOptionsXploreTvFragment xploreTvOptionsFragment) {
        this.fragment = xploreTvOptionsFragment;
    }

    @Override
    public final void onClick(View view) {
        int initialValue = ActiveOptionsXploreTvFragment.INITIAL_VALUE;
        AvailableOptionsXploreTvFragment optionsFragment = new AvailableOptionsXploreTvFragment();
        Pair[] pairArray = new Pair[1];
        ActiveOptionsXploreTvFragment fragment = this.fragment;
        pairArray[0] = TuplesKt.to("TSID_ARG", fragment.getFallbackSubscriptionId());
        // Arguments must be set before the fragment is passed to showFragment. Android rejects
        // setArguments on a fragment whose state has already been saved.
        optionsFragment.setArguments(BundleUtils.bundleOf(pairArray));
        fragment.getContentManager().showFragment(optionsFragment);
        fragment.getAnalytics();
        fragment.getSubscriberContext();
    }
}
