/*
 * Callback that opens the indexing page in the app's web view from a MyTariffFixedFragment. The
 * URL comes from remote config and the title from a string resource, and the fragment is shown
 * through the host's content manager. It returns Unit, so it can serve as a Kotlin no-argument
 * function.
 */
package at.galvevio.android.meina1.ui.tariff;

import analytics2.AnalyticsHelper;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.core.A1WebviewFragment;
import at.galvevio.android.meina1.util.MeinA1RemoteConfig;

import app.tariff.BundleUtils;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IndexingWebviewLauncher implements Function0<Unit> {
    public final MyTariffFixedFragment fragment;

    public IndexingWebviewLauncher(MyTariffFixedFragment fixedTariffFragment, String str) {
        this.fragment = fixedTariffFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        A1WebviewFragment a1WebviewFragment = new A1WebviewFragment();
        Pair[] pairArr = new Pair[2];
        MyTariffFixedFragment fixedTariffFragment = this.fragment;
        MeinA1RemoteConfig remoteConfig = fixedTariffFragment.getMeinA1RemoteConfig();
        remoteConfig.getClass();
        // getString is called statically, so the URL is whatever remote config holds for
        // a1_indexing_url when invoke runs.
        pairArr[0] = TuplesKt.to("WEBVIEW_URL_ARG", MeinA1RemoteConfig.getString("a1_indexing_url"));
        pairArr[1] = TuplesKt.to("WEBVIEW_TITLE_ARG", fixedTariffFragment.getResources().getString(R.string.screen_indexing));
        a1WebviewFragment.setArguments(BundleUtils.bundleOf(pairArr));
        fixedTariffFragment.getContentManager().showFragment(a1WebviewFragment);
        AnalyticsHelper analytics = fixedTariffFragment.getAnalytics();
        fixedTariffFragment.getSubscriberContext().getSubscriber();
        analytics.getClass();
        return Unit.INSTANCE;
    }
}
