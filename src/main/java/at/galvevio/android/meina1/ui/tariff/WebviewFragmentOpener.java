/*
 * Callback for MyTariffPostpaidFragment that opens the indexing page in an in-app webview and
 * returns Unit. It builds a webview fragment whose arguments carry the URL from remote config and
 * a title from string resources, then shows it through the fragment's content manager.
 */
package at.galvevio.android.meina1.ui.tariff;

import at.galvevio.android.meina1.R;
import analytics2.AnalyticsHelper;

import app.tariff.BundleUtils;

import at.galvevio.android.meina1.ui.core.A1WebviewFragment;
import at.galvevio.android.meina1.util.MeinA1RemoteConfig;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WebviewFragmentOpener implements Function0<Unit> {
   public final MyTariffPostpaidFragment fragment;

   public WebviewFragmentOpener(MyTariffPostpaidFragment fragment, String value) {
      this.fragment = fragment;
   }

   @Override
   public final Unit invoke() {
      A1WebviewFragment webviewFragment = new A1WebviewFragment();
      Pair[] args = new Pair[2];
      this.fragment.getMeinA1RemoteConfig().getClass();
      String indexingUrl = MeinA1RemoteConfig.getString("a1_indexing_url");
      args[0] = TuplesKt.to("WEBVIEW_URL_ARG", indexingUrl);
      // The title comes from the fragment's resources, so the fragment must be attached to a
      // context here, or getResources throws.
      args[1] = TuplesKt.to("WEBVIEW_TITLE_ARG", this.fragment.getResources().getString(R.string.screen_indexing));
      webviewFragment.setArguments(BundleUtils.bundleOf(args));
      // Arguments are attached before showFragment, so the new fragment sees them when it is
      // created.
      this.fragment.getContentManager().showFragment(webviewFragment);
      AnalyticsHelper analytics = this.fragment.getAnalytics();
      this.fragment.getSubscriberContext().getCurrentSubscriber();
      analytics.getClass();
      return Unit.INSTANCE;
   }
}
