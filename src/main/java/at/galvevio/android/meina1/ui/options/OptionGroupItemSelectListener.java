/*
 * Reacts to the selection of a position in an index of available option groups. It looks up the
 * group model at that position in the list given at construction; a null list yields no model. It
 * then reads the fragment's analytics helper and current product type.
 */
package at.galvevio.android.meina1.ui.options;

import analytics2.AnalyticsHelper;

import at.galvevio.android.meina1.providers.mobile.model.my.options.AvailableOptionGroupViewModel;
import at.galvevio.android.meina1.ui.core.views.IndexCallback;

import java.util.List;

public final class OptionGroupItemSelectListener implements IndexCallback {
    public final List options;
    public final AvailableOptionsFragment owner;

    public OptionGroupItemSelectListener(List options, AvailableOptionsFragment owner) {
        this.options = options;
        this.owner = owner;
    }

    @Override
    public final void onPositionSelected(int position) {
        List options = this.options;
        AvailableOptionGroupViewModel model;
        if (options != null) {
            // List.get throws IndexOutOfBoundsException for an out-of-range position; no bounds
            // check is made first.
            model = (AvailableOptionGroupViewModel) options.get(position);
        } else {
            model = null;
        }

        position = AvailableOptionsFragment.DEFAULT_LABEL;
        AvailableOptionsFragment fragment = this.owner;
        AnalyticsHelper analytics = fragment.getAnalytics();
        fragment.getSubscriberContext().getCurrentProductType();
        if (model != null) {
            model.getName();
        }

        analytics.getClass();
    }
}
