/*
 * Holds a ConstraintLayout root and one Button, built only through the public constructor; getRoot
 * returns the root as given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ButtonHeaderBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    /**
     * Stored as passed; the constructor does no null check.
     */
    public final Button button;

    public ButtonHeaderBinding(ConstraintLayout rootView, Button button) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
