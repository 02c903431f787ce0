/*
 * Wraps a ConstraintLayout with no bound children; the constructor stores it and getRoot returns
 * it as a View.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ConstraintRootBinding2 implements ViewBinding {

    public final ConstraintLayout rootView;

    public ConstraintRootBinding2(
        ConstraintLayout rootView) {

        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
