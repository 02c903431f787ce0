/*
 * Reacts to each Boolean a flow emits by showing or hiding the root view of the login start
 * fragment's loading layout. It reads the fragment's binding afresh on every emission rather than
 * keeping a view reference.
 */
package at.galvevio.android.meina1.ui.login.loginStart;

import app.ui.binding.FragmentLoginStartBinding;

import android.widget.RelativeLayout;

import at.galvevio.android.meina1.util.UiExtensionsKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class LoadingVisibilityCollector implements FlowCollector {
    public final LoginStartFragment fragment;

    public LoadingVisibilityCollector(LoginStartFragment loginStartFragment) {
        this.fragment = loginStartFragment;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // Each emitted value must be a Boolean: any other type fails the cast, and null fails the
        // unboxing.
        boolean visible = (Boolean) value;
        FragmentLoginStartBinding fragmentLoginStartBinding = this.fragment.binding;
        // Both the binding and its loading layout are checked, so an emission while either is null
        // is dropped. Both paths return Unit without suspending.
        RelativeLayout relativeLayout = (fragmentLoginStartBinding == null || fragmentLoginStartBinding.loadingLayout == null) ? null : fragmentLoginStartBinding.loadingLayout.rootView;
        if (relativeLayout != null) {
            UiExtensionsKt.setVisible(relativeLayout, visible);
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
