/*
 * Holds a LinearLayout root with a divider View and a MaterialButton. No factory exists here, so
 * callers pass all three views to the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class LinearButtonBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final View divider;
    @NonNull
    public final MaterialButton button;

    /**
     * The order is divider before button, the reverse of ConstraintButtonBinding.
     */
    public LinearButtonBinding(@NonNull LinearLayout rootView, @NonNull View divider,
        @NonNull MaterialButton button) {
        this.rootView = rootView;
        this.divider = divider;
        this.button = button;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
