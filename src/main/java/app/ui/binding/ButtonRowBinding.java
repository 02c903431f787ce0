package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Row with one button. getRoot always returns the ConstraintLayout given to the constructor.
 */
public final class ButtonRowBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final Button button;

    public ButtonRowBinding(ConstraintLayout rootView, Button button) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
