package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Root-only binding. getRoot returns the ConstraintLayout passed in.
 */
public final class ConstraintHolderBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public ConstraintHolderBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
