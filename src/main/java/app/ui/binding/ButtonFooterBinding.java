/*
 * Inflates or binds a layout whose ConstraintLayout root holds one required Button; inflate builds
 * the view tree and hands it to bind, which finds the button and builds the holder returned to
 * callers.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import at.galvevio.android.meina1.R;

import androidx.viewbinding.ViewBinding;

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

    public static ButtonFooterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the root take layout params from parent
        // without being added; adding happens only in the next step, so a null parent with
        // attachToParent true fails there with NullPointerException.
        View root = inflater.inflate(R.layout.button_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ButtonFooterBinding bind(View rootView) {
        int id = R.id.button;
        Button button = ViewBindings.findChildViewById(rootView, id);
        if (button == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ButtonFooterBinding((ConstraintLayout) rootView, button);
    }
}
