/*
 * Binds a ConstraintLayout root to two required buttons, primary then secondary, checked in that
 * order; the first one missing aborts binding with a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;

public final class DualButtonBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final Button primaryButton;

    public final Button secondaryButton;

    public DualButtonBinding(
        ConstraintLayout rootView,
        Button primaryButton,
        Button secondaryButton) {

        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static DualButtonBinding bind(View rootView) {
        int id;
        // id is reassigned before each lookup, so at a break it names the failed view; for
        // example, with the primary present and the secondary absent, id is R.id.secondary_button
        // and the message ends in id/secondary_button.
        missingId: {
            id = R.id.primary_button;
            Button primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = R.id.secondary_button;
            Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            // Reached only when both lookups succeed.
            return new DualButtonBinding((ConstraintLayout) rootView, primaryButton, secondaryButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
