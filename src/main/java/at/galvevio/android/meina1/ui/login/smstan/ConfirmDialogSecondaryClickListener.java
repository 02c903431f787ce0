/*
 * Click listener that behaves exactly like ConfirmDialogActionClickListener. Any click pops the
 * back stack of the navigation controller found for the confirmation dialog fragment.
 */
package at.galvevio.android.meina1.ui.login.smstan;

import android.view.View;
import androidx.navigation.fragment.NavHostFragment;

public final class ConfirmDialogSecondaryClickListener implements View.OnClickListener {
   public final LoginSmsTanConfirmDialogFragment fragment;

   @Override
   public final void onClick(View it) {
      NavHostFragment.findNavController(this.fragment).popBackStack();
   }

   public ConfirmDialogSecondaryClickListener(LoginSmsTanConfirmDialogFragment fragment) {
      super();
      this.fragment = fragment;
   }
}
