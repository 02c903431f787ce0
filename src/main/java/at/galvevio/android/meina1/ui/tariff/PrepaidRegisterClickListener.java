/*
 * Dialog button handler that opens the prepaid registration page in an in-app webview. It reads
 * the URL from remote config, packs it with two true flags into the webview fragment's arguments,
 * and hands the fragment to the hosting context for display.
 */
package at.galvevio.android.meina1.ui.tariff;

import android.content.DialogInterface;

import app.tariff.BundleUtils;

import at.galvevio.android.meina1.ui.core.A1WebviewFragment;
import at.galvevio.android.meina1.ui.core.ContentManager;
import at.galvevio.android.meina1.util.MeinA1RemoteConfig;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class PrepaidRegisterClickListener implements android.content.DialogInterface.OnClickListener {
   public final MyTariffPrepaidFragment fragment;

   public PrepaidRegisterClickListener(MyTariffPrepaidFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      A1WebviewFragment webviewFragment = new A1WebviewFragment();
      this.fragment.getMeinA1RemoteConfig().getClass();
      String registerUrl = MeinA1RemoteConfig.getString("prepaid_register_url");
      Pair[] args = new Pair[]{TuplesKt.to("WEBVIEW_URL_ARG", registerUrl), TuplesKt.to("WEBVIEW_USE_URL_TITLE_ARG", Boolean.TRUE), TuplesKt.to("WEBVIEW_IS_PRODUCT_RELATED_ARG", Boolean.TRUE)};
      // Arguments are set before the fragment is shown, so the webview finds them when it is
      // created.
      webviewFragment.setArguments(BundleUtils.bundleOf(args));
      // The context is cast to ContentManager, so the host must implement it or the cast throws. A
      // null context, as on a detached fragment, skips display.
      ContentManager contentManager = (ContentManager) this.fragment.getContext();
      if(contentManager != null) {
         contentManager.showFragment(webviewFragment);
      }
   }
}
