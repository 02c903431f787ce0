/*
 * Deferred action for MyInvoicesDetailsFragment: with index 0 it builds an A1WebviewFragment and
 * shows it through the fragment's content manager, then returns Unit; any other index does
 * nothing. The webview receives three arguments: the URL from remote config key
 * vas_third_party_a1_abo_url, a title from a string resource, and a flag marking the page as
 * product related.
 */
package at.galvevio.android.meina1.ui.invoice;

import at.galvevio.android.meina1.R;
import app.tariff.BundleUtils;

import at.galvevio.android.meina1.ui.core.A1WebviewFragment;
import at.galvevio.android.meina1.util.MeinA1RemoteConfig;


import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.Regex;
import kotlin.text.RegexOption;

public final class MyInvoicesDetailsWebSupplier implements Function0 {

    // Selects which of the two lazily computed values this instance produces.
    public final int index;
    public final Object target;

    public MyInvoicesDetailsWebSupplier(Object obj, int i) {
        index = i;
        target = obj;
    }

    @Override
    public final Object invoke() {
        Object obj = target;
        switch (index) {
            case 0:
                A1WebviewFragment webview = new A1WebviewFragment();

                // The array holds exactly the three argument pairs filled in below.
                Pair[] pairs = new Pair[3];
                // target must be a MyInvoicesDetailsFragment for index 0, or this cast throws.
                MyInvoicesDetailsFragment fragment = (MyInvoicesDetailsFragment) obj;

                fragment.getMeinA1RemoteConfig();
                pairs[0] = new Pair("WEBVIEW_URL_ARG", MeinA1RemoteConfig.getString("vas_third_party_a1_abo_url"));
                pairs[1] = new Pair("WEBVIEW_TITLE_ARG", fragment.getString(R.string.vas_third_party_a1_abo_title));
                pairs[2] = new Pair("WEBVIEW_IS_PRODUCT_RELATED_ARG", Boolean.TRUE);

                // Arguments are attached before showFragment hands the webview over, so they are
                // in place when it is shown.
                webview.setArguments(BundleUtils.bundleOf(pairs));
                fragment.getContentManager().showFragment(webview);

                // The returned analytics object is not used.
                fragment.getAnalytics();
                return Unit.INSTANCE;

            default:
                // Only index 0 is created by the details fragment.
                return Unit.INSTANCE;
        }
    }

}
