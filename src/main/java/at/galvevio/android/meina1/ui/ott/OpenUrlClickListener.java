/*
 * Forwards a click to NetflixAvailabilityFragment.openUrl with the URL and external flag captured
 * at construction, so one instance always opens the same target; the clicked view is ignored.
 */
package at.galvevio.android.meina1.ui.ott;

import android.view.View;

public final class OpenUrlClickListener implements View.OnClickListener {
   public final NetflixAvailabilityFragment fragment;
   public final String url;
   public final boolean external;

   public OpenUrlClickListener(NetflixAvailabilityFragment fragment, String url, boolean external) {
      this.fragment = fragment;
      this.url = url;
      this.external = external;
   }

   @Override
   public final void onClick(View view) {
      String url = this.url;
      boolean external = this.external;
      this.fragment.openUrl(url, external);
   }
}
