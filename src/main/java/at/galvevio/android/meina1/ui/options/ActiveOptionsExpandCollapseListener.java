/*
 * Handles a selected row in the active options list: it picks the row's view model, then reads the
 * fragment's analytics helper, the current subscriber identifier and the option name.
 */
package at.galvevio.android.meina1.ui.options;

import at.galvevio.android.meina1.providers.mobile.model.my.options.ActiveOptionViewModel;
import at.galvevio.android.meina1.ui.core.views.IndexCallback;

import analytics2.AnalyticsHelper;

import java.util.List;

public final class ActiveOptionsExpandCollapseListener implements IndexCallback {
    public final List items;
    public final ActiveOptionsFragment optionsHandler;

    public ActiveOptionsExpandCollapseListener(List list, ActiveOptionsFragment activeOptionsFragment) {
        this.items = list;
        this.optionsHandler = activeOptionsFragment;
    }

    @Override
    public final void onPositionSelected(int i) {
        ActiveOptionViewModel activeOptionViewModel;
        // An out-of-range position is caught below and ends the call quietly, so the fragment
        // lookups after the get are skipped in that case.
        try {
            List list = items;
            // A null list yields a null model instead of an exception, and the fragment lookups
            // still run.
            if (list != null) {
                activeOptionViewModel = (ActiveOptionViewModel) list.get(i);
            } else {
                activeOptionViewModel = null;
            }
            AnalyticsHelper analytics = optionsHandler.getAnalytics();
            optionsHandler.getSubscriberContext().getCurrentSubscriber().getIdentifier();
            // Guards the name read for the null-list case.
            if (activeOptionViewModel != null) {
                activeOptionViewModel.getName();
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }
}
