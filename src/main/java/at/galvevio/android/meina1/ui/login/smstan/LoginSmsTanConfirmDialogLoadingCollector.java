/*
 * Flow collector that mirrors a boolean loading flag onto the visibility of the overlay layout in
 * the confirmation dialog's view binding. Each emission is applied at once and returns Unit
 * without suspending.
 */
package at.galvevio.android.meina1.ui.login.smstan;

import app.ui.binding.DoubleRelativeBinding;
import app.ui.binding.LoginSmsTanConfirmBinding;

import android.widget.RelativeLayout;

import at.galvevio.android.meina1.util.UiExtensionsKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class LoginSmsTanConfirmDialogLoadingCollector implements FlowCollector {
   public final LoginSmsTanConfirmDialogFragment fragment;

   // Shows or hides the overlay layout according to the emitted flag.
   @Override
   public final Object emit(Object value, Continuation continuation) {
      // Unboxing assumes the flow emits non-null Booleans. A null value would throw a
      // NullPointerException here.
      boolean visible = (Boolean)value;
      LoginSmsTanConfirmBinding binding = this.fragment.binding;
      // Every level of the binding chain is null-checked, so an emission that arrives while the
      // fragment holds no binding is dropped without error.
      if (binding != null) {
         DoubleRelativeBinding overlayBinding = binding.doubleRelativeBinding;
         if (overlayBinding != null) {
            RelativeLayout root = overlayBinding.rootView;
            if (root != null) {
               UiExtensionsKt.setVisible(root, visible);
            }
         }
      }

      return Unit.INSTANCE;
   }

   public LoginSmsTanConfirmDialogLoadingCollector(LoginSmsTanConfirmDialogFragment fragment) {
      super();
      this.fragment = fragment;
   }
}
