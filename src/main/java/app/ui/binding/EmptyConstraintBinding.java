/*
 * Holds only a ConstraintLayout root, set by the constructor and returned unchanged by getRoot.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class EmptyConstraintBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public EmptyConstraintBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
