package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Root-only binding. getRoot returns the ConstraintLayout set here.
 */
public final class ConstraintWrapperBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public ConstraintWrapperBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
