/*
 * Click handler shared by two kinds of screens. With classId 0 it opens a
 * SecurityHubTariffFragment seeded with the first detail of the list fragment's loaded details.
 * With any other classId it checks the radio button of a row view. The target is cast only when a
 * click arrives, according to classId.
 */
package at.galvevio.android.meina1.ui.securityHub;

import android.view.View;

import app.tariff.BundleUtils;

import at.galvevio.android.meina1.providers.common.model.sec.SecurityHubDetailModel;
import at.galvevio.android.meina1.providers.common.model.sec.SecurityHubDetailsModel;
import at.galvevio.android.meina1.ui.widget.list.RadioButtonListRowView;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

/** Shared click listener; classId selects which target it acts on. */
public final class SecurityHubClickListener implements View.OnClickListener {
    public final int classId;
    public final Object target;

    /**
     * target must match the type that classId expects. A mismatch only shows up as a
     * ClassCastException on click.
     */
    public SecurityHubClickListener(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch(this.classId) {
            case 0:
                int noIndex = SecurityHubListFragment.NO_INDEX;
                SecurityHubListFragment securityHubListFragment = (SecurityHubListFragment) this.target;
                SecurityHubTariffFragment securityHubProductDetailFragment = new SecurityHubTariffFragment();
                SecurityHubDetailsModel securityHubDetailsModel = securityHubListFragment.getDetails();
                // Stays null when the list fragment has no details object or that object has no
                // list, and firstOrNull also leaves it null for an empty list, so the tariff
                // fragment can receive a null model.
                SecurityHubDetailModel securityHubDetailModel = null;
                if (securityHubDetailsModel != null) {
                    List<SecurityHubDetailModel> details = securityHubDetailsModel.getDetails();
                    if (details != null) {
                        securityHubDetailModel = (SecurityHubDetailModel) CollectionsKt.firstOrNull(details);
                    }
                }
                Pair[] pairArr = new Pair[1];
                pairArr[0] = new Pair("SECURITY_HUB_PRODUCT_DETAIL_MODEL", securityHubDetailModel);
                securityHubProductDetailFragment.setArguments(BundleUtils.toBundle(pairArr));
                securityHubListFragment.getContentManager().show(securityHubProductDetailFragment);
                return;
            default:
                RadioButtonListRowView rowView = (RadioButtonListRowView) this.target;
                // Any classId other than 0 lands in this branch. A disabled row ignores the click,
                // and an enabled row is only ever set to checked, so clicking an already checked
                // row leaves it checked.
                if (rowView.isEnabled()) {
                    rowView.binding.radioButton.setChecked(true);
                    return;
                }
                return;
        }
    }
}
