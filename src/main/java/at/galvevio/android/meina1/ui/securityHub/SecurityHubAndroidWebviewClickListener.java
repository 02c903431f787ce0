/*
 * Opens the Android page of the security hub list in an in-app webview when clicked, using the
 * list fragment's Android URL and title.
 */
package at.galvevio.android.meina1.ui.securityHub;

import android.view.View;

import app.tariff.BundleUtils;
import at.galvevio.android.meina1.ui.core.A1WebviewFragment;

import kotlin.TuplesKt;

public final class SecurityHubAndroidWebviewClickListener implements View.OnClickListener {
    public final SecurityHubListFragment owner;

    public SecurityHubAndroidWebviewClickListener(final SecurityHubListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        A1WebviewFragment a1WebviewFragment = new A1WebviewFragment();
        SecurityHubListFragment securityHubListFragment = this.owner;
        // The title is resolved from the fragment's current context at click time; unlike product
        // links, no product-related flag is set.
        a1WebviewFragment.setArguments(BundleUtils.bundleOf(TuplesKt.to("WEBVIEW_URL_ARG", securityHubListFragment.getAndroidUrl()), TuplesKt.to("WEBVIEW_TITLE_ARG", securityHubListFragment.getTitle(securityHubListFragment.getContext()))));
        securityHubListFragment.getContentManager().showFragment(a1WebviewFragment);
    }
}
