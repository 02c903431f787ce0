/*
 * Opens a SecurityHubOptionFragment for one product detail model when clicked, handing the model
 * over in the arguments bundle.
 */
package at.galvevio.android.meina1.ui.securityHub;

import android.view.View;

import app.tariff.BundleUtils;
import at.galvevio.android.meina1.providers.common.model.sec.SecurityHubDetailModel;

import kotlin.TuplesKt;

public final class SecurityHubDetailClickListener implements View.OnClickListener {
    public final SecurityHubDetailModel detailModel;
    public final VirusProtectionFragment owner;

    public SecurityHubDetailClickListener(final SecurityHubDetailModel detailModel, final VirusProtectionFragment owner) {
        this.detailModel = detailModel;
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        SecurityHubOptionFragment securityHubFragment = new SecurityHubOptionFragment();
        // The model fixed at construction is sent on every click under
        // SECURITY_HUB_PRODUCT_DETAIL_MODEL, and a fresh option fragment is made each time.
        securityHubFragment.setArguments(BundleUtils.bundleOf(TuplesKt.to("SECURITY_HUB_PRODUCT_DETAIL_MODEL", this.detailModel)));
        this.owner.getContentManager().showFragment(securityHubFragment);
    }
}
