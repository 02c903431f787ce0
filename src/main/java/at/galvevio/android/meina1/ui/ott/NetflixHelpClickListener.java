/*
 * On click, reads the netflix_help_url remote config value and passes it to the fragment's openUrl
 * with true as the second argument, the same flag that OpenUrlClickListener forwards as external.
 */
package at.galvevio.android.meina1.ui.ott;

import android.view.View;

import at.galvevio.android.meina1.util.MeinA1RemoteConfig;

public final class NetflixHelpClickListener implements View.OnClickListener {
   public final NetflixAvailabilityFragment fragment;

   public NetflixHelpClickListener(NetflixAvailabilityFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      NetflixAvailabilityFragment fragment = this.fragment;
      fragment.getMeinA1RemoteConfig().getClass();
      fragment.openUrl(MeinA1RemoteConfig.getString("netflix_help_url"), true);
   }
}
