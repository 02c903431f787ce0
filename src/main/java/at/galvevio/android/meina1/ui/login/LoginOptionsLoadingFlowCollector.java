/*
 * Collects a flow of Boolean loading states and shows or hides the loading overlay root inside the
 * fragment's view binding to match each value.
 */
package at.galvevio.android.meina1.ui.login;

import android.widget.RelativeLayout;

import at.galvevio.android.meina1.util.UiExtensionsKt;

import app.ui.binding.DoubleRelativeBinding;
import app.ui.binding.FragmentLoginOptionsBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class LoginOptionsLoadingFlowCollector implements FlowCollector {
    public final LoginOptionsOverviewFragment fragment;

    public LoginOptionsLoadingFlowCollector(LoginOptionsOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object value, Continuation $completion) {
        // Each emitted value must be a Boolean. Any other type fails the cast with
        // ClassCastException, and a null fails on unboxing.
        boolean it = (Boolean) value;
        FragmentLoginOptionsBinding binding = this.fragment.binding;
        // When the binding, its nested binding or the root view is null, the emission is dropped
        // without error.
        if (binding != null) {
            DoubleRelativeBinding doubleRelativeBinding = binding.doubleRelativeBinding;
            if (doubleRelativeBinding != null) {
                RelativeLayout root = doubleRelativeBinding.rootView;
                if (root != null) {
                    UiExtensionsKt.setVisible(root, it);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
