/*
 * Click listener that closes the confirmation dialog. On any click it pops the back stack of the
 * navigation controller found for the fragment, which returns to the previous destination.
 */
package at.galvevio.android.meina1.ui.login.smstan;

import android.view.View;
import androidx.navigation.fragment.NavHostFragment;

public final class ConfirmDialogActionClickListener implements View.OnClickListener {
   public final LoginSmsTanConfirmDialogFragment fragment;

   @Override
   public final void onClick(View it) {
      NavHostFragment.findNavController(this.fragment).popBackStack();
   }

   public ConfirmDialogActionClickListener(LoginSmsTanConfirmDialogFragment fragment) {
      super();
      this.fragment = fragment;
   }
}
