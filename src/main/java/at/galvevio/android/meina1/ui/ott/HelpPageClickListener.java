/*
 * Opens a help page in an in-app webview when a view is clicked. The URL given at construction and
 * a title string resource become A1WebviewFragment arguments, with the product-related flag set.
 * The fragment is shown through EidDamageCaseFragment's content manager. The analytics helper is
 * then fetched, and the clicked view is checked for being a ListItemView.
 */
package at.galvevio.android.meina1.ui.ott;

import at.galvevio.android.meina1.R;
import android.view.View;

import analytics2.AnalyticsHelper;

import app.tariff.BundleUtils;

import at.galvevio.android.meina1.ui.core.A1WebviewFragment;
import at.galvevio.android.meina1.ui.widget.list.ListItemView;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class HelpPageClickListener implements View.OnClickListener {
   public final String url;
   public final EidDamageCaseFragment fragment;

   public HelpPageClickListener(EidDamageCaseFragment fragment, String url) {
      this.url = url;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      A1WebviewFragment webviewFragment = new A1WebviewFragment();
      String url = this.url;
      EidDamageCaseFragment fragment = this.fragment;
      Pair[] pairs = new Pair[]{TuplesKt.to("WEBVIEW_URL_ARG", url), TuplesKt.to("WEBVIEW_TITLE_ARG", fragment.getString(R.string.help_page_07bc)), TuplesKt.to("WEBVIEW_IS_PRODUCT_RELATED_ARG", true)};
      webviewFragment.setArguments(BundleUtils.bundleOf(pairs));
      fragment.getContentManager().showFragment(webviewFragment);
      AnalyticsHelper analytics = fragment.getAnalytics();
      boolean isListItem = view instanceof ListItemView;
      analytics.getClass();
   }
}
