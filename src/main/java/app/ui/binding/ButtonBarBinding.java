/*
 * Binds a ConstraintLayout root to its one required Button: bind looks the button up below the
 * given root, throws if it is absent, and otherwise wraps both in a holder whose getRoot hands
 * back the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import at.galvevio.android.meina1.R;

import androidx.viewbinding.ViewBinding;

public final class ButtonBarBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final Button button;

    public ButtonBarBinding(ConstraintLayout rootView, Button button) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ButtonBarBinding bind(View rootView) {
        int id = R.id.button;
        // findChildViewById searches the root's children and their descendants, not the root
        // itself, and returns null when the id is absent.
        Button button = ViewBindings.findChildViewById(rootView, id);
        if (button == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ButtonBarBinding((ConstraintLayout) rootView, button);
    }
}
