/*
 * Flow collector that shows or hides the fragment's loading overlay for each Boolean emitted. It
 * reads fragment.binding at emit time and walks down to the overlay's root layout. If any step on
 * that path is null, it skips the update, so values that arrive while no binding exists are
 * dropped rather than failing.
 */
package at.galvevio.android.meina1.ui.login.credentials;

import app.ui.binding.DoubleRelativeBinding;
import app.ui.binding.FragmentBinding;

import android.widget.RelativeLayout;

import at.galvevio.android.meina1.util.UiExtensionsKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class LoadingStateCollector implements FlowCollector {

    public final LoginCredentialsFragment fragment;

    public LoadingStateCollector(LoginCredentialsFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {

        // Unboxing means a null emission would throw NullPointerException, so the flow must emit
        // non-null Booleans.
        boolean isLoading = (Boolean) value;
        FragmentBinding binding = fragment.binding;
        if (binding != null) {
            DoubleRelativeBinding doubleRelativeBinding = binding.loadingOverlay;
            if (doubleRelativeBinding != null) {
                RelativeLayout relativeLayout = doubleRelativeBinding.rootView;
                if (relativeLayout != null) {
                    UiExtensionsKt.setVisible(relativeLayout, isLoading);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
