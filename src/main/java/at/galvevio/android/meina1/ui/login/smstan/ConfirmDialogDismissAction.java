/*
 * Function0 callback that submits the entered TAN through the confirmation dialog fragment and
 * returns Unit, so it fits where a Kotlin lambda is expected.
 */
package at.galvevio.android.meina1.ui.login.smstan;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConfirmDialogDismissAction implements Function0 {
   public final LoginSmsTanConfirmDialogFragment fragment;

   @Override
   public final Object invoke() {
      this.fragment.submitTan();
      return Unit.INSTANCE;
   }

   public ConfirmDialogDismissAction(LoginSmsTanConfirmDialogFragment fragment) {
      super();
      this.fragment = fragment;
   }
}
