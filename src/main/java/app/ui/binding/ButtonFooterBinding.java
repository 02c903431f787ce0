package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Footer with one button. Both fields are final and set only in this constructor.
 */
public final class ButtonFooterBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final Button button;

    public ButtonFooterBinding(ConstraintLayout rootView, Button button) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
