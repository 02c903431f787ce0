/*
 * Function0 that returns the SMS TAN request fragment's hosting activity. It throws
 * IllegalStateException through requireActivity if the fragment is not attached.
 */
package at.galvevio.android.meina1.ui.login.smstan;

import kotlin.jvm.functions.Function0;

public final class LoginSmsTanRequestActivityProvider implements Function0 {
   public final LoginSmsTanRequestFragment fragment;

   @Override
   public final Object invoke() {
      return this.fragment.requireActivity();
   }

   public LoginSmsTanRequestActivityProvider(LoginSmsTanRequestFragment fragment) {
      super();
      this.fragment = fragment;
   }
}
