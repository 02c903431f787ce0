/*
 * Collects a flow of Boolean loading states and toggles the visibility of the toolbar binding's
 * root layout inside the fragment's login panel binding.
 */
package at.galvevio.android.meina1.ui.login.biometrics;

import android.widget.RelativeLayout;

import at.galvevio.android.meina1.util.UiExtensionsKt;

import app.ui.binding.DoubleRelativeBinding;
import app.ui.binding.ItemPanelBinding;
import app.ui.binding.LoginPanelBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class LoginBiometricLoadingFlowCollector implements FlowCollector {
    public final LoginBiometricFragment fragment;

    public LoginBiometricLoadingFlowCollector(LoginBiometricFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object value, Continuation $completion) {
        // Values must be Boolean. Another type fails the cast, and null fails on unboxing.
        boolean it = (Boolean) value;
        LoginPanelBinding binding = this.fragment.binding;
        // If the binding, its toolbar or the root is null, the value is dropped silently.
        if (binding != null) {
            DoubleRelativeBinding toolbar = binding.toolbar;
            if (toolbar != null) {
                RelativeLayout root = toolbar.rootView;
                if (root != null) {
                    UiExtensionsKt.setVisible(root, it);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
