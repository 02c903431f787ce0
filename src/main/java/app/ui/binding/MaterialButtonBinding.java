/*
 * Inflates a ConstraintLayout that holds a MaterialButton and exposes both, optionally adding the
 * root to a parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import at.galvevio.android.meina1.R;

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

    public static MaterialButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params at inflation; attaching waits for the explicit
        // addView so it happens only when requested.
        View root = inflater.inflate(R.layout.material_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The button is found with findViewById without a check, so a layout lacking it gives a
        // null button.
        return new MaterialButtonBinding((ConstraintLayout) root, root.findViewById(R.id.button));
    }
}
