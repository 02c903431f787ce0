/*
 * On click, opens an in-app web view whose url comes from the remote config key
 * vas_third_party_a1_abo_url. Its title is the cost control abonnements button string and it is
 * flagged as product-related. The cost control fragment's analytics are fetched only after the
 * view has been handed to the content manager.
 */
package at.galvevio.android.meina1.ui.settings;

import android.view.View;

import app.tariff.BundleUtils;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.core.A1WebviewFragment;
import at.galvevio.android.meina1.util.MeinA1RemoteConfig;

import kotlin.Pair;

public final class VasAbonnementClickListener implements View.OnClickListener {
    public final CostControlFragment fragment;

    public VasAbonnementClickListener(CostControlFragment costControlFragment) {
        this.fragment = costControlFragment;
    }

    @Override
    public final void onClick(View view) {
        int defaultPosition = CostControlFragment.DEFAULT_POSITION;
        A1WebviewFragment a1WebviewFragment = new A1WebviewFragment();
        Pair[] pairArr = new Pair[3];
        CostControlFragment costControlFragment = this.fragment;
        costControlFragment.getMeinA1RemoteConfig();
        // The url is read from remote config when the click happens.
        pairArr[0] = new Pair("WEBVIEW_URL_ARG", MeinA1RemoteConfig.getString("vas_third_party_a1_abo_url"));
        pairArr[1] = new Pair("WEBVIEW_TITLE_ARG", costControlFragment.getString(R.string.settings_cost_control_vas_abonnements_button_text));
        // The third pair marks the page as product-related, as AnalyticsWebviewClickListener does
        // with putBoolean.
        pairArr[2] = new Pair("WEBVIEW_IS_PRODUCT_RELATED_ARG", Boolean.TRUE);
        a1WebviewFragment.setArguments(BundleUtils.toBundle(pairArr));
        costControlFragment.getContentManager().show(a1WebviewFragment);
        costControlFragment.getAnalytics();
    }
}
