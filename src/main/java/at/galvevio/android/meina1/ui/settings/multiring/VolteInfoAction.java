/*
 * Opens an in-app web view with VoLTE information. The URL is read from the remote config key
 * volte_info_url, and the new web view fragment is added through the overview fragment's content
 * manager.
 */
package at.galvevio.android.meina1.ui.settings.multiring;

import at.galvevio.android.meina1.ui.core.A1WebviewFragment;
import at.galvevio.android.meina1.util.MeinA1RemoteConfig;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VolteInfoAction implements Function0<Unit> {

    public final MultiRingOverviewFragment fragment;

    public VolteInfoAction(MultiRingOverviewFragment multiRingOverviewFragment) {
        this.fragment = multiRingOverviewFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        int count = MultiRingOverviewFragment.DEFAULT_COUNT;
        A1WebviewFragment a1WebviewFragment = new A1WebviewFragment();
        MultiRingOverviewFragment multiRingOverviewFragment = this.fragment;
        multiRingOverviewFragment.getMeinA1RemoteConfig();
        // All four arguments go into one bundle: the URL string plus three flags,
        // show-browser-for-external-urls false, is-product-related true and use-url-title true.
        a1WebviewFragment.setArguments(androidx.core.os.BundleKt.bundleOf(new Pair[]{TuplesKt.to("WEBVIEW_URL_ARG", MeinA1RemoteConfig.getString("volte_info_url")), TuplesKt.to("WEBVIEW_SHOW_BROWSER_FOR_EXTERNAL_URLS_ARG", Boolean.FALSE), TuplesKt.to("WEBVIEW_IS_PRODUCT_RELATED_ARG", Boolean.TRUE), TuplesKt.to("WEBVIEW_USE_URL_TITLE_ARG", Boolean.TRUE)}));
        // This uses addFragment, whereas the call-forwarding screen opens the multiring overview
        // with replaceFragment.
        multiRingOverviewFragment.getContentManager().addFragment(a1WebviewFragment);
        return Unit.INSTANCE;
    }
}
