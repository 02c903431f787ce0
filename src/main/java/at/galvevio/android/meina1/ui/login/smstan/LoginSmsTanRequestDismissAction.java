/*
 * Function0 callback that triggers a new SMS TAN request through the request fragment and returns
 * Unit, so it fits where a Kotlin lambda is expected.
 */
package at.galvevio.android.meina1.ui.login.smstan;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LoginSmsTanRequestDismissAction implements Function0<Unit> {
   public final LoginSmsTanRequestFragment fragment;

   @Override
   public final Unit invoke() {
      this.fragment.requestSmsTan();
      return Unit.INSTANCE;
   }

   public LoginSmsTanRequestDismissAction(LoginSmsTanRequestFragment fragment) {
      super();
      this.fragment = fragment;
   }
}
