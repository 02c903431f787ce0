/*
 * Position callback for the fixed available-options screen. A selected index is looked up in the
 * option's list of available options, and the owning fragment's analytics helper and category are
 * then read.
 */
package at.galvevio.android.meina1.ui.options;

import analytics2.AnalyticsHelper;
import at.galvevio.android.meina1.providers.fixed.model.fxdprod.AvailableOptionModel;
import at.galvevio.android.meina1.providers.fixed.model.fxdprod.FixedAvailableOptionModel;
import at.galvevio.android.meina1.ui.core.views.IndexCallback;

public final class FixedOptionClickListener implements IndexCallback {

    /**
     * Option whose getAvailableOptions list is indexed by the selected position.
     */
    public final FixedAvailableOptionModel option;
    public final AvailableOptionsFixedFragment owner;

    public FixedOptionClickListener(FixedAvailableOptionModel option, AvailableOptionsFixedFragment fragment) {
        this.option = option;
        this.owner = fragment;
    }

    @Override
    public final void onPositionSelected(int n) {
        // n must be a valid index into getAvailableOptions(), since an index outside the list
        // fails in get; the element is then cast to AvailableOptionModel.
        AvailableOptionModel selectedOption = (AvailableOptionModel) this.option.getAvailableOptions().get(n);

        int initialIndex = AvailableOptionsFixedFragment.INITIAL_INDEX;
        AvailableOptionsFixedFragment fragment = this.owner;
        AnalyticsHelper analytics = fragment.getAnalytics();
        fragment.getCategory().toString();
        selectedOption.getName();
        analytics.getClass();
    }
}
