/*
 * Click handler for ChangeTariffDetailsFragment that closes the activity hosting the fragment when
 * the view is tapped.
 */
package at.galvevio.android.meina1.ui.tariff;

import android.app.Activity;
import android.view.View;

public final class FinishActivityClickListener implements android.view.View.OnClickListener {
   public final ChangeTariffDetailsFragment fragment;

   public FinishActivityClickListener(ChangeTariffDetailsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      this.fragment.getAnalytics().getClass();
      // getActivity returns null once the fragment is detached, so finish is skipped then instead
      // of throwing.
      Activity activity = this.fragment.getActivity();
      if(activity != null) {
         activity.finish();
      }

   }
}
