/*
 * Action that opens a generic web view from the credit fragment. The URL is read from remote
 * config under a fixed key, the title comes from a string resource, and the new fragment is pushed
 * through the fragment's content manager.
 */
package at.galvevio.android.meina1.ui.credit;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.core.A1WebviewFragment;
import at.galvevio.android.meina1.util.MeinA1RemoteConfig;

import app.tariff.BundleUtils;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PrepaidConvertWebviewAction implements Function0<Unit> {
    public final CreditFragment host;

    public PrepaidConvertWebviewAction(CreditFragment fragment) {
        this.host = fragment;
    }

    @Override
    public final Unit invoke() {
        CreditFragment fragment = this.host;
        A1WebviewFragment webviewFragment = new A1WebviewFragment();
        // The URL is read each time invoke runs rather than when the action is created, so a later
        // remote config value is picked up. getString needs the fragment attached to resolve the
        // title.
        webviewFragment.setArguments(BundleUtils.bundleOf(new Pair[]{TuplesKt.to("WEBVIEW_URL_ARG", fragment.getMeinA1RemoteConfig().getString("prepaid_convert_to_postpaid_url")), TuplesKt.to("WEBVIEW_TITLE_ARG", fragment.getString(R.string.prepaid_convert_webview_action_06e6))}));
        fragment.getContentManager().addFragment(webviewFragment);
        return Unit.INSTANCE;
    }
}
