/*
 * Reacts to a selected row in a list of available options by fetching that row's option, then
 * reading the owning fragment's analytics helper, current subscriber identifier and the option
 * name.
 */
package at.galvevio.android.meina1.ui.options;

import at.galvevio.android.meina1.mwc.service.onetv.AvailableOptionData;
import at.galvevio.android.meina1.ui.core.views.IndexCallback;

import analytics2.AnalyticsHelper;

import java.util.List;

public final class ActiveOptionClickListener implements IndexCallback {
    public final List items;
    public final AvailableOptionsXploreTvFragment optionsHandler;

    public ActiveOptionClickListener(List list, AvailableOptionsXploreTvFragment activeOptionsFragment) {
        this.items = list;
        this.optionsHandler = activeOptionsFragment;
    }

    @Override
    public final void onPositionSelected(int i) {
        // The position indexes the list given at construction; a position outside it throws
        // IndexOutOfBoundsException, and an element that is not an AvailableOptionData throws
        // ClassCastException.
        AvailableOptionData availableOptionData = (AvailableOptionData) items.get(i);
        AnalyticsHelper analytics = optionsHandler.getAnalytics();
        optionsHandler.getSubscriberContext().getCurrentSubscriber().getIdentifier();
        availableOptionData.getName();
    }
}
