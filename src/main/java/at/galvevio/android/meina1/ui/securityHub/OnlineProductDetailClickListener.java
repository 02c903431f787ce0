/*
 * Click handler that builds a SecurityHubOptionFragment, passes it the detail model held since
 * construction as its only argument, and asks the owning online-product fragment's content manager
 * to show it.
 */
package at.galvevio.android.meina1.ui.securityHub;

import android.view.View;

import app.tariff.BundleUtils;

import at.galvevio.android.meina1.providers.common.model.sec.SecurityHubDetailModel;

import kotlin.Pair;

/**
 * Opens a SecurityHubOptionFragment for the model given at construction, using the key the list screen
 * uses for its detail fragment.
 */
public final class OnlineProductDetailClickListener implements View.OnClickListener {
    public final SecurityHubDetailModel detailModel;

    public final SecurityHubOnlineProductFragment fragment;

    public OnlineProductDetailClickListener(SecurityHubDetailModel securityHubDetailModel, SecurityHubOnlineProductFragment securityHubOnlineProductFragment) {
        this.detailModel = securityHubDetailModel;
        this.fragment = securityHubOnlineProductFragment;
    }

    @Override
    public final void onClick(View view) {
        SecurityHubOptionFragment securityHubFragment = new SecurityHubOptionFragment();
        Pair[] pairArr = new Pair[1];
        // The receiving fragment reads its model under this key, and SecurityHubClickListener
        // passes its model to the tariff fragment under the same key.
        pairArr[0] = new Pair("SECURITY_HUB_PRODUCT_DETAIL_MODEL", this.detailModel);
        securityHubFragment.setArguments(BundleUtils.toBundle(pairArr));
        // Every click builds a fresh fragment instance rather than reusing one.
        this.fragment.getContentManager().show(securityHubFragment);
    }
}
