package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Two-button layout. The primary and secondary roles follow the argument order, so swapping the
 * arguments swaps the roles.
 */
public final class DualButtonBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final Button primaryButton;

    public final Button secondaryButton;

    public DualButtonBinding(
        ConstraintLayout rootView,
        Button primaryButton,
        Button secondaryButton) {

        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
