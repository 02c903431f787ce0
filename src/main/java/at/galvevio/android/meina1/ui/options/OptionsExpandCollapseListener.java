package at.galvevio.android.meina1.ui.options;

import at.galvevio.android.meina1.mwc.service.onetv.ActiveOptionsData;
import at.galvevio.android.meina1.ui.core.BaseFragment;
import at.galvevio.android.meina1.ui.core.views.IndexCallback;

import java.util.List;

/**
 * Handles selection of one active TV option, found by its position in the list given at
 * construction.
 */
public final class OptionsExpandCollapseListener implements IndexCallback {
    public final List options;
    public final ActiveOptionsXploreTvFragment fragment;

    public OptionsExpandCollapseListener(List list, ActiveOptionsXploreTvFragment xploreTvOptionsFragment) {
        this.options = list;
        this.fragment = xploreTvOptionsFragment;
    }

    @Override
    public final void onPositionSelected(int position) {
        // position must be a valid index into options, and that element must be an ActiveOptionsData.
        // Otherwise get or the cast throws.
        ActiveOptionsData data = (ActiveOptionsData) this.options.get(position);
        int initialValue = ActiveOptionsXploreTvFragment.INITIAL_VALUE;
        BaseFragment fragment = this.fragment;
        fragment.getAnalytics();
        fragment.getSubscriberContext();
        data.getName();
    }
}
