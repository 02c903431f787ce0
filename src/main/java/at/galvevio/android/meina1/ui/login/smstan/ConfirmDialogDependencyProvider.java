package at.galvevio.android.meina1.ui.login.smstan;

import at.galvevio.android.meina1.util.MeinA1RemoteConfig;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Looks up MeinA1RemoteConfig from the fragment's X7.c_2 result, passing null for both remaining
 * arguments.
 */
public final class ConfirmDialogDependencyProvider implements Function0 {
   public final LoginSmsTanConfirmDialogFragment fragment;

   @Override
   public final Object invoke() {
      return X7.c_2.b(this.fragment).a(Reflection.getOrCreateKotlinClass(MeinA1RemoteConfig.class), null, null);
   }

   public ConfirmDialogDependencyProvider(LoginSmsTanConfirmDialogFragment fragment) {
      super();
      this.fragment = fragment;
   }
}
