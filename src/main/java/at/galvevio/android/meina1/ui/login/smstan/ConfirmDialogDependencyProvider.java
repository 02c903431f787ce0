/*
 * Function0 that fetches the remote configuration object for the confirmation dialog from
 * dependency injection each time it is invoked, instead of holding a reference of its own.
 */
package at.galvevio.android.meina1.ui.login.smstan;

import at.galvevio.android.meina1.util.MeinA1RemoteConfig;

import kotlin.jvm.functions.Function0;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import kotlin.jvm.internal.Reflection;

/**
 * Looks up MeinA1RemoteConfig from the fragment's Koin scope, passing null for both remaining
 * arguments.
 */
public final class ConfirmDialogDependencyProvider implements Function0 {
   public final LoginSmsTanConfirmDialogFragment fragment;

   @Override
   public final Object invoke() {
      // Koin's get throws when no definition matches, so a missing registration shows up here as
      // an exception rather than as a null.
      return AndroidKoinScopeExtKt.getKoinScope(this.fragment).get(Reflection.getOrCreateKotlinClass(MeinA1RemoteConfig.class), null, null);
   }

   public ConfirmDialogDependencyProvider(LoginSmsTanConfirmDialogFragment fragment) {
      super();
      this.fragment = fragment;
   }
}
