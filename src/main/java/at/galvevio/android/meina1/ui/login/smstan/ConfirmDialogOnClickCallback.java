/*
 * Click listener that forwards any click to the confirmation dialog fragment's TAN submission,
 * ignoring which view was clicked.
 */
package at.galvevio.android.meina1.ui.login.smstan;

import android.view.View;

public final class ConfirmDialogOnClickCallback implements View.OnClickListener {
   public final LoginSmsTanConfirmDialogFragment fragment;

   @Override
   public final void onClick(View it) {
      this.fragment.submitTan();
   }

   public ConfirmDialogOnClickCallback(LoginSmsTanConfirmDialogFragment fragment) {
      super();
      this.fragment = fragment;
   }
}
