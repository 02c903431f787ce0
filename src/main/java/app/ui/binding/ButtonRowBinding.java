/*
 * Looks up one required Button below a ConstraintLayout root and wraps the pair, so getRoot
 * returns the root and button the child.
 */
package app.ui.binding;

import android.view.View;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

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

    /**
     * Binds a view holding a button with the id button.
     */
    public static ButtonRowBinding bind(View rootView) {
        // The search covers descendants of rootView but not rootView itself; a null result falls
        // into the error path below.
        Button button = ViewBindings.findChildViewById(rootView, R.id.button);
        if (button == null) {
            // The resource name reads like package:id/button, so the message names the missing id
            // rather than its number.
            String missingId = rootView.getResources().getResourceName(R.id.button);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ButtonRowBinding((ConstraintLayout) rootView, button);
    }
}
