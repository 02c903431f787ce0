/*
 * Handles a country chosen from the RIO search results by opening a RioCountryDetailsFragment
 * keyed by that country's MCC, shown through the search fragment's content manager.
 */
package at.galvevio.android.meina1.ui.rio;

import analytics2.AnalyticsHelper;
import app.tariff.BundleUtils;
import at.galvevio.android.meina1.providers.mobile.model.common.SingleSelectItemModel;
import at.galvevio.android.meina1.providers.mobile.model.rio.RIOCountryModel;
import at.galvevio.android.meina1.ui.core.views.SingleSelectItemListener;

import kotlin.TuplesKt;

public final class RioSearchSelectListener implements SingleSelectItemListener {
    public final RIOSearchFragment owner;

    public RioSearchSelectListener(final RIOSearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemSelected(final SingleSelectItemModel singleSelectItemModel) {
        int i = RIOSearchFragment.STABLE;
        // No selection means no navigation.
        if (singleSelectItemModel == null) {
            return;
        }
        // Assumes the item id is a RIOCountryModel; another id type throws ClassCastException.
        RIOCountryModel rIOCountryModel = (RIOCountryModel) singleSelectItemModel.getId();
        RioCountryDetailsFragment rioCountryDetailsFragment = new RioCountryDetailsFragment();
        // The details screen receives only the MCC, under the same RIO_MCC_ARG key that
        // RioCountrySelectListener uses.
        rioCountryDetailsFragment.setArguments(BundleUtils.bundleOf(TuplesKt.to("RIO_MCC_ARG", rIOCountryModel.getMcc())));
        RIOSearchFragment rioSearchFragment = this.owner;
        rioSearchFragment.getContentManager().showFragment(rioCountryDetailsFragment);
        AnalyticsHelper analytics = rioSearchFragment.getAnalytics();
        rIOCountryModel.getName();
        analytics.getClass();
    }
}
