package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Holds one material button. Both references are final and assigned once in the constructor.
 */
public final class MaterialButtonBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final MaterialButton button;

    public MaterialButtonBinding(ConstraintLayout rootView, MaterialButton button) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
