/*
 * Supplies the confirmation dialog fragment's argument bundle on demand, as a Function0, so the
 * bundle can be read lazily when first needed.
 */
package at.galvevio.android.meina1.ui.login.smstan;

import android.os.Bundle;

import kotlin.jvm.functions.Function0;

public final class ConfirmDialogArgumentsProvider implements Function0 {
   public final LoginSmsTanConfirmDialogFragment fragment;

   @Override
   public final Object invoke() {
      Bundle arguments = this.fragment.getArguments();
      // A missing bundle fails fast with an IllegalStateException that names the fragment, so
      // invoke never returns null.
      if (arguments == null) {
         throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
      } else {
         return arguments;
      }
   }

   public ConfirmDialogArgumentsProvider(LoginSmsTanConfirmDialogFragment fragment) {
      super();
      this.fragment = fragment;
   }
}
