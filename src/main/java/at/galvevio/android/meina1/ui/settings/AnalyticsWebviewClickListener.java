/*
 * On click, opens an in-app web view on the url_rbt page. The page gets the title_rbt string as
 * its title and is flagged as product-related, and the RBT settings fragment's content manager
 * shows it.
 */
package at.galvevio.android.meina1.ui.settings;

import android.os.Bundle;
import android.view.View;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.core.A1WebviewFragment;

public final class AnalyticsWebviewClickListener implements View.OnClickListener {
    public final RbtSettingsFragment fragment;

    public AnalyticsWebviewClickListener(RbtSettingsFragment rbtSettingsFragment) {
        this.fragment = rbtSettingsFragment;
    }

    @Override
    public final void onClick(View view) {
        int code = RbtSettingsFragment.defaultCode;
        RbtSettingsFragment rbtSettingsFragment = this.fragment;
        String string = rbtSettingsFragment.getString(R.string.url_rbt);
        rbtSettingsFragment.getAnalytics();
        A1WebviewFragment a1WebviewFragment = new A1WebviewFragment();
        Bundle bundle = new Bundle();
        // These argument keys match the WEBVIEW_* keys that the other web-view listeners pass
        // through BundleUtils; here a raw Bundle is filled instead.
        bundle.putString("WEBVIEW_URL_ARG", string);
        bundle.putString("WEBVIEW_TITLE_ARG", rbtSettingsFragment.getString(R.string.title_rbt));
        bundle.putBoolean("WEBVIEW_IS_PRODUCT_RELATED_ARG", true);
        a1WebviewFragment.setArguments(bundle);
        rbtSettingsFragment.getContentManager().show(a1WebviewFragment);
    }
}
