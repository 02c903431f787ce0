/*
 * Keeps a ConstraintLayout root and one Button exactly as passed to the constructor; getRoot
 * returns that root unchanged.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ButtonSheetBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    /**
     * Public and final, so the reference cannot be replaced after construction.
     */
    public final Button button;

    public ButtonSheetBinding(ConstraintLayout rootView, Button button) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
