/*
 * Click handler that asks ChangeTariffDetailsFragment to open the given url in a webview. The
 * device shop URL from remote config is passed along with it.
 */
package at.galvevio.android.meina1.ui.tariff;

import android.view.View;

import at.galvevio.android.meina1.util.MeinA1RemoteConfig;

public final class ShopLinkClickListener implements android.view.View.OnClickListener {
   public final String url;
   public final ChangeTariffDetailsFragment fragment;

   /**
    * The parameter order (fragment, url) differs from the field order; both values are kept
    * unchanged for the click.
    */
   public ShopLinkClickListener(ChangeTariffDetailsFragment fragment, String url) {
      this.fragment = fragment;
      this.url = url;
   }

   @Override
   public final void onClick(View view) {
      this.fragment.getAnalytics().getClass();
      this.fragment.getMeinA1RemoteConfig().getClass();
      // The shop URL is read anew on each click rather than once at construction.
      String shopUrl = MeinA1RemoteConfig.getString("mobilpoints_device_shop_url");
      this.fragment.openWebview(this.url, shopUrl);
   }
}
