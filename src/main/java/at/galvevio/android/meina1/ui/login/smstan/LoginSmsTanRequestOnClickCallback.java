/*
 * Click listener that starts an SMS TAN request on the request fragment for any click, ignoring
 * which view was clicked.
 */
package at.galvevio.android.meina1.ui.login.smstan;

import android.view.View;

public final class LoginSmsTanRequestOnClickCallback implements View.OnClickListener {
   public final LoginSmsTanRequestFragment fragment;

   @Override
   public final void onClick(View it) {
      this.fragment.requestSmsTan();
   }

   public LoginSmsTanRequestOnClickCallback(LoginSmsTanRequestFragment fragment) {
      super();
      this.fragment = fragment;
   }
}
