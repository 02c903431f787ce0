/*
 * Function0 that returns the confirmation dialog fragment's hosting activity. requireActivity
 * throws IllegalStateException if the fragment is not attached at call time.
 */
package at.galvevio.android.meina1.ui.login.smstan;

import kotlin.jvm.functions.Function0;

public final class LoginSmsTanConfirmDialogActivityProvider implements Function0 {
   public final LoginSmsTanConfirmDialogFragment fragment;

   @Override
   public final Object invoke() {
      return this.fragment.requireActivity();
   }

   public LoginSmsTanConfirmDialogActivityProvider(LoginSmsTanConfirmDialogFragment fragment) {
      super();
      this.fragment = fragment;
   }
}
