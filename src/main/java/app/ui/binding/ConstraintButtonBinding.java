/*
 * Holds a ConstraintLayout root together with a Button and a divider View. There is no inflate or
 * bind, so callers must find the three views themselves and pass them to the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintButtonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final Button button;
    @NonNull
    public final View divider;

    public ConstraintButtonBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
        @NonNull View divider) {
        this.rootView = rootView;
        this.button = button;
        this.divider = divider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
